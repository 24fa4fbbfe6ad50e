/*
 * Keeps the sign-up screen's views as lazy lookups under one root view, so a view is found only
 * when it is first read, and later reads return the same object. The constructor stores root and
 * then wraps one finder per view, either ViewFinder2 or SnsViewFinder, each with its kind number.
 * Most lazies are public and typed. Three are private raw Lazy fields that the typed getters at
 * the end read and cast.
 */
package join;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds one Lazy per signup view. Each one is built from a finder kind, and that number is what
 * picks the view id.
 */
public final class LoginBinding {
    public final Lazy<View> emailModeGroup;
    public final Lazy<CheckBox> ageCheckBox;
    public final Lazy<TextView> ageTermsTv;
    public final Lazy<View> normalModeGroup;
    public final Lazy<Button> certButton;
    public final Lazy<CheckBox> agreeAllCheckBox;
    public final Lazy<TextView> emailModeText;
    public final Lazy<CheckBox> documentCheckBox;
    public final Lazy<View> documentLayout;
    public final Lazy<TextView> documentTermsTv;
    /**
     * These three are untyped and private, so callers reach them only through getEmailEditText,
     * getIdErrorText and getIdInputLayout, which cast each read.
     */
    private final Lazy emailEditText;
    public final Lazy<TextView> emailErrorText;
    public final Lazy<TextInputLayout> emailInputLayout;
    public final Lazy<EditText> idEt;
    private final Lazy idErrorText;
    private final Lazy idInputLayout;
    public final Lazy<Button> joinButton;
    public final Lazy<CheckBox> marketingCheckBox;
    public final Lazy<View> marketingTermLayout;
    public final Lazy<TextView> marketingTermsTv;
    public final Lazy<CustomPasswordCheckView> passwordView;
    public final Lazy<EditText> phoneEditText;
    public final Lazy<ImageView> arrowIv;
    public final Lazy<MaterialCardView> termsCardView;
    public final Lazy<View> termsLayout;
    public final Lazy<View> termsToggle;
    public final Lazy<TextView> privacyInfoTv;
    /**
     * The view that every finder searches under. It is final, so all lookups in one binding use
     * the same layout.
     */
    public final View root;
    public final Lazy<View> scrollView;
    public final Lazy<View> loginTypeGroup;
    public final Lazy<Toolbar> toolbar;
    public final Lazy<TextView> titleTv;
    /** The ID check button and the age term's row, which JoinFragment wires as well. */
    public final Lazy<Button> nextButton;
    public final Lazy<View> ageLayout;

    public LoginBinding(View root) {
        // Root is assigned before any finder is created, since every finder reads holder.root when
        // it is invoked.
        this.root = root;
        // Creating a Lazy runs no search. The finder runs on the first getValue, so the order of
        // these lines only matters in that root comes first.
        this.toolbar = LazyKt.lazy(new ViewFinder2(this, 0));
        this.titleTv = LazyKt.lazy(new ViewFinder2(this, 2));
        this.scrollView = LazyKt.lazy(new ViewFinder2(this, 14));
        this.idEt = LazyKt.lazy(new ViewFinder2(this, 16));
        this.certButton = LazyKt.lazy(new ViewFinder2(this, 17));
        this.emailEditText = LazyKt.lazy(new ViewFinder2(this, 18));
        this.joinButton = LazyKt.lazy(new ViewFinder2(this, 19));
        this.ageTermsTv = LazyKt.lazy(new ViewFinder2(this, 20));
        this.documentTermsTv = LazyKt.lazy(new ViewFinder2(this, 21));
        this.marketingTermsTv = LazyKt.lazy(new ViewFinder2(this, 23));
        this.agreeAllCheckBox = LazyKt.lazy(new ViewFinder2(this, 11));
        this.ageCheckBox = LazyKt.lazy(new ViewFinder2(this, 22));
        this.documentCheckBox = LazyKt.lazy(new ViewFinder2(this, 24));
        this.marketingCheckBox = LazyKt.lazy(new ViewFinder2(this, 25));
        this.documentLayout = LazyKt.lazy(new ViewFinder2(this, 26));
        this.marketingTermLayout = LazyKt.lazy(new ViewFinder2(this, 27));
        this.nextButton = LazyKt.lazy(new ViewFinder2(this, 29));
        this.ageLayout = LazyKt.lazy(new ViewFinder2(this, 30));
        // 28 has no case of its own in ViewFinder2 and reaches the password check view through the
        // default branch.
        this.passwordView = LazyKt.lazy(new ViewFinder2(this, 28));
        // These two kinds go to SnsViewFinder, not ViewFinder2, so SnsViewFinder kinds 1 and 0 are
        // separate from ViewFinder2 kinds 1 (emailModeText) and 0 (toolbar).
        this.loginTypeGroup = LazyKt.lazy(new SnsViewFinder(this, 1));
        this.phoneEditText = LazyKt.lazy(new SnsViewFinder(this, 0));
        // With the lines above, the ViewFinder2 kinds used here cover 0 to 30, each exactly once.
        // A new view needs an unused number or a change to the finder.
        this.emailModeText = LazyKt.lazy(new ViewFinder2(this, 1));
        this.normalModeGroup = LazyKt.lazy(new ViewFinder2(this, 3));
        this.emailModeGroup = LazyKt.lazy(new ViewFinder2(this, 4));
        this.idErrorText = LazyKt.lazy(new ViewFinder2(this, 5));
        this.idInputLayout = LazyKt.lazy(new ViewFinder2(this, 6));
        this.emailErrorText = LazyKt.lazy(new ViewFinder2(this, 7));
        this.emailInputLayout = LazyKt.lazy(new ViewFinder2(this, 8));
        this.termsCardView = LazyKt.lazy(new ViewFinder2(this, 9));
        this.termsToggle = LazyKt.lazy(new ViewFinder2(this, 10));
        this.arrowIv = LazyKt.lazy(new ViewFinder2(this, 12));
        this.termsLayout = LazyKt.lazy(new ViewFinder2(this, 13));
        this.privacyInfoTv = LazyKt.lazy(new ViewFinder2(this, 15));
    }

    public final TextInputLayout getIdInputLayout() {
        // On the first call this runs the finder, and later calls reuse the stored result. Because
        // Kotlin's default lazy is synchronized, the lookup happens at most once even with
        // concurrent readers.
        Object value = this.idInputLayout.getValue();
        // The cast throws ClassCastException if the layout puts a view of another type under this
        // id.
        return (TextInputLayout) value;
    }

    public final EditText getEmailEditText() {
        // There is no null check. If the finder yields null, the cast passes it through and the
        // caller gets null.
        Object value = this.emailEditText.getValue();
        return (EditText) value;
    }

    public final TextView getIdErrorText() {
        // Same pattern as the other getters: one lookup on first read, then the cached view is
        // cast to TextView on every call.
        Object value = this.idErrorText.getValue();
        return (TextView) value;
    }
}
