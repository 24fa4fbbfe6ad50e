/*
 * Checks that MultiHolder.bind picks the three dialog buttons out of a plain LinearLayout by id,
 * and that it returns null once one of them is missing.
 */
package infra

import android.widget.Button
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import app.support.MultiHolder
import com.dorvira.tortedor.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dialog button binding of the merged holder. */
@RunWith(RobolectricTestRunner::class)
class InfraMultiHolderTest {
    @Test
    fun bindFindsTheThreeDialogButtonsOrNone() {
        val context = RuntimeEnvironment.getApplication()
        val row = LinearLayout(context)
        val buttons = listOf(R.id.btnPositive, R.id.btnNegative, R.id.btnNeutral).map { id ->
            Button(context).also { it.id = id; row.addView(it) }
        }
        val holder = MultiHolder.bind(row)!!
        assertSame(buttons[1], holder.first)
        assertSame(buttons[2], holder.second)
        // The mapping does not follow the id list: first is the negative button, second the
        // neutral one, third the positive one.
        assertSame(buttons[0], holder.third)

        // With the neutral button removed, only two of the three ids remain, and that is enough
        // for bind to return null.
        row.removeView(buttons[2])
        assertNull(MultiHolder.bind(row))
    }
}
