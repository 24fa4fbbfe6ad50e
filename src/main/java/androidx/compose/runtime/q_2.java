/*
 * Holds one captured object and, on invoke, runs one of several composable bodies chosen by the
 * constructor index. obj is the composer and obj2 is an int whose low two bits are tested. Cases 1
 * to 3 each bind callbacks from an activity's view model and pass them to a SnsLoginComposables
 * screen. Every callback follows one pattern: read the stored value with I, and build a new one
 * only when f reports a change or the stored value equals the marker k_2.a. The new value is
 * stored with Z, and o(false) is called afterwards.
 */
package androidx.compose.runtime;

import app.crash.MultiTaskFunction0;
import boundrefs.BoundReference;
import sns.login.ui.SnsLoginComposables;
import methodrefs.UnaryBoundReference;

import com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity;
import com.dorvira.altoolslogin.ui.weblogin.EstMyPageBridgeActivity;
import com.dorvira.altoolslogin.ui.weblogin.EstVerificationBridgeActivity;

// Composable bodies; the index in a selects which one runs.
public final class q_2 implements xi.p_2 {
    public final int a;
    public final Object b;

    public q_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.a;
        Object obj3 = this.b;
        // Marker compared with values read through I; a match means nothing usable is stored, so a
        // new callback is built.
        x0_2 empty = k_2.a;
        ki.z_2 unit = ki.z_2.a;
        boolean z = false;
        switch (i) {
            case 0:
                r_2 composer = (r_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The second argument is true unless the low two bits of intValue equal 2; for
                // example, 6 gives 2 and so false.
                if (composer.L(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    throw null;
                }
                composer.O();
                return unit;
            case 1:
                r_2 composer2 = (r_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                EstLoginBridgeActivity loginActivity = (EstLoginBridgeActivity) obj3;
                // When the low two bits equal 2 and x returns true, only O runs and the body is
                // skipped; any other combination runs the body.
                if ((intValue2 & 3) == 2 && composer2.x()) {
                    composer2.O();
                } else {
                    composer2.S(-1396503858);
                    // f is asked about the activity itself, so a different activity gets a new
                    // MultiTaskFunction0 rather than the stored one.
                    boolean changed = composer2.f(loginActivity);
                    Object value2 = composer2.I();
                    if (changed || value2 == empty) {
                        value2 = new MultiTaskFunction0(loginActivity, 12);
                        composer2.Z(value2);
                    }
                    xi.a_2 function0 = (xi.a_2) value2;
                    composer2.o(false);
                    int i4 = EstLoginBridgeActivity.DEFAULT_VALUE;
                    // The presenter comes from the activity's lazy holder, and a separate f check
                    // on it decides whether the SSO token reference is rebuilt.
                    viewmodels.LoginViewModel presenter = (viewmodels.LoginViewModel) ((ki.h_2) loginActivity.viewModelHolder).getValue();
                    composer2.S(-1396499198);
                    boolean changed2 = composer2.f(presenter);
                    Object value3 = composer2.I();
                    if (changed2 || value3 == empty) {
                        // One-argument bound reference to the presenter's handleSsoTokenResult,
                        // which takes a String; it is later passed as an xi.l.
                        value3 = new UnaryBoundReference(1, presenter, viewmodels.LoginViewModel.class, "handleSsoTokenResult", "handleSsoTokenResult(Ljava/lang/String;)V", 0, 2);
                        composer2.Z(value3);
                    }
                    fj.g_2 tokenResultRef = (fj.g_2) value3;
                    composer2.o(false);
                    // Only the close function and the token reference are supplied; every other
                    // parameter is null, false or 0.
                    SnsLoginComposables.SnsLoginWebView(null, null, null, false, null, null, null, function0, (xi.l) tokenResultRef, composer2, 0);
                }
                return unit;
            case 2:
                r_2 composer3 = (r_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                EstMyPageBridgeActivity myPageActivity = (EstMyPageBridgeActivity) obj3;
                if ((intValue3 & 3) == 2 && composer3.x()) {
                    composer3.O();
                } else {
                    // The screen needs the current string from stateHolder; while it is null,
                    // nothing is emitted in this pass.
                    String str2 = (String) ((k2_2) myPageActivity.stateHolder).getValue();
                    if (str2 != null) {
                        // getViewModel is called again for each callback, and each reference is
                        // rebuilt on its own f check, independent of the others.
                        viewmodels.MyPageViewModel myPageViewModel = myPageActivity.getViewModel();
                        composer3.S(-1378467914);
                        boolean changed3 = composer3.f(myPageViewModel);
                        Object value4 = composer3.I();
                        if (changed3 || value4 == empty) {
                            value4 = new BoundReference(0, myPageViewModel, viewmodels.MyPageViewModel.class, "handlePasswordChanged", "handlePasswordChanged()V", 0, 2);
                            composer3.Z(value4);
                        }
                        fj.g_2 passwordChangedRef = (fj.g_2) value4;
                        composer3.o(false);
                        xi.a_2 onPasswordChanged = (xi.a_2) passwordChangedRef;
                        viewmodels.MyPageViewModel myPageViewModel2 = myPageActivity.getViewModel();
                        composer3.S(-1378465451);
                        boolean changed4 = composer3.f(myPageViewModel2);
                        Object value5 = composer3.I();
                        if (changed4 || value5 == empty) {
                            value5 = new BoundReference(0, myPageViewModel2, viewmodels.MyPageViewModel.class, "handleAccountDeleted", "handleAccountDeleted()V", 0, 3);
                            composer3.Z(value5);
                        }
                        fj.g_2 accountDeletedRef = (fj.g_2) value5;
                        composer3.o(false);
                        xi.a_2 onAccountDeleted = (xi.a_2) accountDeletedRef;
                        viewmodels.MyPageViewModel myPageViewModel3 = myPageActivity.getViewModel();
                        composer3.S(-1378463118);
                        boolean changed5 = composer3.f(myPageViewModel3);
                        Object value6 = composer3.I();
                        if (changed5 || value6 == empty) {
                            value6 = new BoundReference(0, myPageViewModel3, viewmodels.MyPageViewModel.class, "handleBackPressed", "handleBackPressed()V", 0, 4);
                            composer3.Z(value6);
                        }
                        fj.g_2 backPressedRef = (fj.g_2) value6;
                        composer3.o(false);
                        xi.a_2 onBackPressed = (xi.a_2) backPressedRef;
                        viewmodels.MyPageViewModel myPageViewModel4 = myPageActivity.getViewModel();
                        composer3.S(-1378461076);
                        boolean changed6 = composer3.f(myPageViewModel4);
                        Object value7 = composer3.I();
                        if (changed6 || value7 == empty) {
                            // handleError takes a Throwable, so it uses the one-argument reference
                            // type and is passed as an xi.l, unlike the three no-argument
                            // callbacks.
                            value7 = new UnaryBoundReference(1, myPageViewModel4, viewmodels.MyPageViewModel.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0, 3);
                            composer3.Z(value7);
                        }
                        fj.g_2 errorRef = (fj.g_2) value7;
                        composer3.o(false);
                        // The state string and the four callbacks fill the supplied slots; the
                        // remaining arguments are null or false.
                        SnsLoginComposables.SnsLoginContent(str2, null, false, onPasswordChanged, onAccountDeleted, null, onBackPressed, (xi.l) errorRef, composer3, 0);
                    }
                }
                return unit;
            default:
                r_2 composer4 = (r_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                EstVerificationBridgeActivity verificationActivity = (EstVerificationBridgeActivity) obj3;
                if ((intValue5 & 3) == 2 && composer4.x()) {
                    composer4.O();
                } else {
                    // Same null guard as the previous case: no verification content is emitted
                    // until stateHolder holds a string.
                    String str3 = (String) ((k2_2) verificationActivity.stateHolder).getValue();
                    if (str3 != null) {
                        viewmodels.VerificationViewModel viewModel = verificationActivity.getViewModel();
                        composer4.S(-102893454);
                        boolean changed7 = composer4.f(viewModel);
                        Object rememberedValue = composer4.I();
                        if (changed7 || rememberedValue == empty) {
                            rememberedValue = new BoundReference(0, viewModel, viewmodels.VerificationViewModel.class, "handleBackPressed", "handleBackPressed()V", 0, 5);
                            composer4.Z(rememberedValue);
                        }
                        fj.g_2 verificationBackRef = (fj.g_2) rememberedValue;
                        composer4.o(false);
                        xi.a_2 onVerificationBack = (xi.a_2) verificationBackRef;
                        viewmodels.VerificationViewModel viewModel2 = verificationActivity.getViewModel();
                        composer4.S(-102891379);
                        boolean changed8 = composer4.f(viewModel2);
                        Object rememberedValue2 = composer4.I();
                        if (changed8 || rememberedValue2 == empty) {
                            // handleResult takes an Object argument, so its reference is built as
                            // a one-argument reference and passed as an xi.l.
                            rememberedValue2 = new UnaryBoundReference(1, viewModel2, viewmodels.VerificationViewModel.class, "handleResult", "handleResult(Ljava/lang/Object;)V", 0, 4);
                            composer4.Z(rememberedValue2);
                        }
                        fj.g_2 resultRef = (fj.g_2) rememberedValue2;
                        composer4.o(false);
                        // Only the state string, the back callback and the result callback are
                        // supplied; the other parameters are null or false.
                        SnsLoginComposables.SnsLoginNativeContent(str3, null, null, false, null, onVerificationBack, (xi.l) resultRef, composer4, 0);
                    }
                }
                return unit;
        }
    }
}
