/*
 * The login form's views (its R8 name was com.google.android.material.search.n, merged with a class
 * of the material library): the inflated root [a] and one lazy lookup per view, each found by
 * ViewFinder under its id. Missing from the first commit; the fields are the ones its callers read
 * (LoginFragment, EditorActionListener, LoginViewObserver).
 */
package app.login4;

import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LoginBinding {
  public final View a;
  /** Toolbar, scroll view, the ID-login and SNS-login view groups. */
  public final Lazy b, c, d, e;
  /** ID and password fields, login button, SNS-login, join, find-account, find-password and ID-login texts. */
  public final Lazy f, g, h, i, j, k_2, l, m;
  /** Naver and Kakao buttons, the web view, Google and Apple buttons. */
  public final Lazy n, o, p, q, r;

  public LoginBinding(View root) {
    this.a = root;
    this.b = find(0);
    this.c = find(15);
    this.d = find(16);
    this.e = find(1);
    this.f = find(2);
    this.g = find(3);
    this.h = find(4);
    this.i = find(5);
    this.j = find(6);
    this.k_2 = find(7);
    this.l = find(8);
    this.m = find(9);
    this.n = find(10);
    this.o = find(11);
    this.p = find(14);
    this.q = find(12);
    this.r = find(13);
  }

  private Lazy find(int id) {
    return LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewFinder(this, id));
  }
}
