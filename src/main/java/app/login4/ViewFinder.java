/*
 * Supplier for one view of the login layout. classId picks a resource id, the view is searched
 * under the binding's root view a on every invoke, and the result is cast to its widget type. Ids
 * 0 to 15 map to named views, and any other value falls through to the ID login group.
 */
package app.login4;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.dorvira.altoolslogin.ui.custom.CustomSnsLoginBtnView;
import com.dorvira.tortedor.R;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function0;

public final class ViewFinder implements Function0 {
  public final int classId;
  /**
   * Root view a is searched along with its descendants, and findViewById returns null when the id
   * is absent.
   */
  public final LoginBinding root;

  public ViewFinder(LoginBinding root, int classId) {
    this.classId = classId;
    this.root = root;
  }

  @Override
  public Object invoke() {
    switch (classId) {
      case 0:
        // A missing view is returned as null, because casting null does not fail; a view of the
        // wrong widget type at an id fails with ClassCastException.
        return (Toolbar) this.root.a.findViewById(R.id.alToolbarContainer);
      case 1:
        return (Group) this.root.a.findViewById(R.id.sns_login_view_group);
      case 2:
        return (TextInputEditText) this.root.a.findViewById(R.id.alIdEt);
      case 3:
        return (TextInputEditText) this.root.a.findViewById(R.id.alPasswordEt);
      case 4:
        return (Button) this.root.a.findViewById(R.id.alLoginBtn);
      case 5:
        return (TextView) this.root.a.findViewById(R.id.alSnsLoginTv);
      case 6:
        return (TextView) this.root.a.findViewById(R.id.alJoinTv);
      case 7:
        return (TextView) this.root.a.findViewById(R.id.alFindAccountTv);
      case 8:
        return (TextView) this.root.a.findViewById(R.id.alFindAccountPasswordTv);
      case 9:
        return (TextView) this.root.a.findViewById(R.id.alIdLoginTv);
      case 10:
        return (CustomSnsLoginBtnView) this.root.a.findViewById(R.id.alNaverLoginBtn);
      case 11:
        return (CustomSnsLoginBtnView) this.root.a.findViewById(R.id.alKakaoLoginBtn);
      case 12:
        return (CustomSnsLoginBtnView) this.root.a.findViewById(R.id.alGoogleLoginBtn);
      case 13:
        return (CustomSnsLoginBtnView) this.root.a.findViewById(R.id.alAppleLoginBtn);
      case 14:
        return (WebView) this.root.a.findViewById(R.id.alWebView);
      case 15:
        return (NestedScrollView) this.root.a.findViewById(R.id.alScrollView);
      default:
        // Negative classIds also reach this default.
        return (Group) this.root.a.findViewById(R.id.id_login_view_group);
    }
  }
}
