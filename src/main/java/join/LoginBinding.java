package join;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one mf.o_2 per signup view. Each one is built from a finder kind, and that number is what
 * picks the view id.
 */
public final class SignUpViewHolder {
    public final mf.o_2 afterCertGroup;
    public final mf.o_2 ageTermCheck;
    public final mf.o_2 ageTermText;
    public final mf.o_2 beforeCertGroup;
    public final mf.o_2 certButton;
    public final mf.o_2 checkAll;
    public final mf.o_2 completedCertText;
    public final mf.o_2 documentTermCheck;
    public final mf.o_2 documentTermLayout;
    public final mf.o_2 documentTermText;
    public final mf.o_2 emailEditText;
    public final mf.o_2 emailErrorText;
    public final mf.o_2 emailInputLayout;
    public final mf.o_2 idEditText;
    public final mf.o_2 idErrorText;
    public final mf.o_2 idInputLayout;
    public final mf.o_2 joinButton;
    public final mf.o_2 marketingTermCheck;
    public final mf.o_2 marketingTermLayout;
    public final mf.o_2 marketingTermText;
    public final mf.o_2 passwordCheckView;
    public final mf.o_2 phoneEditText;
    public final mf.o_2 privacyArrow;
    public final mf.o_2 privacyCard;
    public final mf.o_2 privacyContent;
    public final mf.o_2 privacyHeader;
    public final mf.o_2 privacyText;
    public final View root;
    public final mf.o_2 scrollView;
    public final mf.o_2 snsJoinGroup;
    public final mf.o_2 toolbarContainer;
    public final mf.o_2 toolbarTitle;

    public SignUpViewHolder(View root) {
        // Root is assigned before any finder is created, since every finder reads holder.root when
        // it is invoked.
        this.root = root;
        this.toolbarContainer = new mf.o_2(new ViewFinder2(this, 0));
        this.toolbarTitle = new mf.o_2(new ViewFinder2(this, 2));
        this.scrollView = new mf.o_2(new ViewFinder2(this, 14));
        this.idEditText = new mf.o_2(new ViewFinder2(this, 16));
        this.certButton = new mf.o_2(new ViewFinder2(this, 17));
        this.emailEditText = new mf.o_2(new ViewFinder2(this, 18));
        this.joinButton = new mf.o_2(new ViewFinder2(this, 19));
        this.ageTermText = new mf.o_2(new ViewFinder2(this, 20));
        this.documentTermText = new mf.o_2(new ViewFinder2(this, 21));
        this.marketingTermText = new mf.o_2(new ViewFinder2(this, 23));
        this.checkAll = new mf.o_2(new ViewFinder2(this, 11));
        this.ageTermCheck = new mf.o_2(new ViewFinder2(this, 22));
        this.documentTermCheck = new mf.o_2(new ViewFinder2(this, 24));
        this.marketingTermCheck = new mf.o_2(new ViewFinder2(this, 25));
        this.documentTermLayout = new mf.o_2(new ViewFinder2(this, 26));
        this.marketingTermLayout = new mf.o_2(new ViewFinder2(this, 27));
        // 28 has no case of its own in ViewFinder2 and reaches the password check view through the
        // default branch.
        this.passwordCheckView = new mf.o_2(new ViewFinder2(this, 28));
        this.snsJoinGroup = new mf.o_2(new SnsViewFinder(this, 1));
        this.phoneEditText = new mf.o_2(new SnsViewFinder(this, 0));
        this.completedCertText = new mf.o_2(new ViewFinder2(this, 1));
        this.beforeCertGroup = new mf.o_2(new ViewFinder2(this, 3));
        this.afterCertGroup = new mf.o_2(new ViewFinder2(this, 4));
        this.idErrorText = new mf.o_2(new ViewFinder2(this, 5));
        this.idInputLayout = new mf.o_2(new ViewFinder2(this, 6));
        this.emailErrorText = new mf.o_2(new ViewFinder2(this, 7));
        this.emailInputLayout = new mf.o_2(new ViewFinder2(this, 8));
        this.privacyCard = new mf.o_2(new ViewFinder2(this, 9));
        this.privacyHeader = new mf.o_2(new ViewFinder2(this, 10));
        this.privacyArrow = new mf.o_2(new ViewFinder2(this, 12));
        this.privacyContent = new mf.o_2(new ViewFinder2(this, 13));
        this.privacyText = new mf.o_2(new ViewFinder2(this, 15));
    }

    public final TextInputLayout getIdInputLayout() {
        Object value = this.idInputLayout.getValue();
        // The cast throws ClassCastException if the layout puts a view of another type under this
        // id.
        return (TextInputLayout) value;
    }

    public final EditText getEmailEditText() {
        Object value = this.emailEditText.getValue();
        return (EditText) value;
    }

    public final TextView getIdErrorText() {
        Object value = this.idErrorText.getValue();
        return (TextView) value;
    }
}
