/*
 * Packs three untyped arguments and a case number into a no-argument function, so one class can
 * stand for several deferred actions. Calling invoke casts the arguments to the types the chosen
 * case expects and runs it, so a caseIndex that does not match the argument types fails with a
 * ClassCastException only at call time. Case 2 builds a Compose stack trace through the
 * slot-writer helpers at the end of the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ComposeToolingApi::class)

package com.dorvira.splunk.internal.data

import android.content.Context
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.ComposeToolingApi
import androidx.compose.runtime.tooling.buildTrace
import androidx.lifecycle.LifecycleEventObserver
import com.inmobi.media.M0
import com.inmobi.media.Ng
import com.inmobi.media.Wl
import com.inmobi.media.e_2
import com.moloco.sdk.internal.ilrd.f
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.tooling.ComposeStackTraceFrame as Frame
import app.login.LoginRequestSuspendLambda
import app.media.TaggedHolder
import app.util.GeneralUtils
import org.xmlpull.v1.XmlPullParser
import valtezo.Placement
import valtezo.ValteZo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DispatchAction(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int
): () -> Any? {
    /**
     * Every index outside 0 to 6, including negative ones, falls through to the else branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val event = secondArg as TaggedHolder
                val handler = thirdArg as LifecycleEventObserver
                // launch returns at once, so this case yields Unit before the coroutine has run.
                scope.launch(block = LoginRequestSuspendLambda(event, handler, null, 11) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            1 -> f.a(
                firstArg as List<*>,
                secondArg as Context,
                thirdArg as f
            )
            2 -> {
                val cursor = firstArg as Anchor?
                val slots = secondArg as SlotWriter
                val context = thirdArg as OperationErrorContext
                // Moves the writer forward by the distance from its current group to the anchor's
                // index; for example, an anchor at 12 with the current group at 5 advances by 7.
                // With a null anchor the writer stays where it is.
                if (cursor != null) {
                    slots.a(slots.c(cursor) - slots.t)
                }
                val start = slots.t
                // Traces groups from the writer's current position, with no child or parent given.
                val group = a(slots, null, start, null)
                // Group offset of the first traced frame, or null when the trace is empty.
                val anchor = group.firstOrNull()?.b
                val initialFrames = context.a(anchor)
                // Without an anchor or any frames there is nothing to replace, so the list is kept
                // as returned.
                val frames = if (anchor == null || initialFrames.isEmpty()) {
                    initialFrames
                } else {
                    // Replace the last frame with one that carries the writer's position
                    val sourceLocation = initialFrames.last().a
                    // Keeps the last frame's source info but swaps in the traced group offset.
                    val syntheticFrame = ComposeStackTraceFrame(sourceLocation, anchor)
                    initialFrames.dropLast(1) + listOf(syntheticFrame)
                }

                // The error-context frames come first, followed by the slot-writer trace frames.
                frames + group
            }
            3 -> Wl.a(
                firstArg as XmlPullParser,
                secondArg as Wl,
                thirdArg as ArrayList<*>
            )
            4 -> Wl.a(
                firstArg as XmlPullParser,
                secondArg as Wl,
                thirdArg as d0_2
            )
            5 -> e_2.a(
                firstArg as () -> Any?,
                secondArg as M0,
                thirdArg as Ng
            )
            // Opens the store or URL for the MYPAGE placement, then runs the handler; the
            // handler's result is dropped and the case yields Unit.
            6 -> {
                val context = firstArg as Context
                val valteZo = secondArg as ValteZo
                val navigationHandler = thirdArg as () -> Any?
                GeneralUtils.openStoreOrUrl(context, valteZo, Placement.MYPAGE)
                navigationHandler.invoke()
                Unit
            }
            else -> {
                // Same as case 6, but with the HOME placement.
                val context = firstArg as Context
                val valteZo = secondArg as ValteZo
                val navigationHandler = thirdArg as () -> Any?
                GeneralUtils.openStoreOrUrl(context, valteZo, Placement.HOME)
                navigationHandler.invoke()
                Unit
            }
        }
    }
}

// Compose runtime's slot-writer and stack-trace members under the names case 2 uses.
private fun SlotWriter.a(amount: Int) = advanceBy(amount)
private fun SlotWriter.c(anchor: Anchor) = anchorIndex(anchor)
private val SlotWriter.t get() = currentGroup
private fun a(writer: SlotWriter, child: Any?, group: Int, parent: Int?) = writer.buildTrace(child, group, parent)
private val Frame.b get() = groupOffset
private val Frame.a get() = sourceInfo
private fun OperationErrorContext.a(anchor: Int?) = buildStackTrace(anchor)
private typealias d0_2 = Ref.ObjectRef<*>
