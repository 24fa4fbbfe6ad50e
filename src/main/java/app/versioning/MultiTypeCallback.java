/*
 * One adapter class stands in for many unrelated callback interfaces. Each instance holds an int
 * type tag and a target object, and every interface method casts target to the class it needs and
 * then acts on it. Methods shared by several uses (F, K_4, a, e_3, t) switch on type to choose a
 * branch. The other methods assume a single target class, so they must only be called on an
 * instance whose target has that class, or the cast throws ClassCastException. Paired methods
 * share state: F stores a response that K_4 clears under the same lock, and e_3 and t both
 * complete a type 23 target under this object's monitor.
 */
package app.versioning;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.m3;
import androidx.appcompat.widget.o_2;

import app.util.GeneralUtils;

import callback.CallbackHandler;

import checks.ObjectEquality;

import com.dorvira.tortedor.R;
import com.dorvira.splunk.api.AppContext;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.aa_2;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.da_2;
import com.google.android.gms.internal.ads.ej_2;
import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.nf_2;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.pf_2;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzadu;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzaml;
import com.google.android.gms.internal.ads.zzbiw$zzb;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbmt;
import com.google.android.gms.internal.ads.zzbrm;
import com.google.android.gms.internal.ads.zzbsx;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzbxh;
import com.google.android.gms.internal.ads.zzbyf;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzcdf;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzclg;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcwk;
import com.google.android.gms.internal.ads.zzcwl;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcyw;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcx;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdgt;
import com.google.android.gms.internal.ads.zzdjt;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzdka;
import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzdvr;
import com.google.android.gms.internal.ads.zzedh;
import com.google.android.gms.internal.ads.zzehd;
import com.google.android.gms.internal.ads.zzeht;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzeio;
import com.google.android.gms.internal.ads.zzeiu;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzekc;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzetr;
import com.google.android.gms.internal.ads.zzevc;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfhx;
import com.google.android.gms.internal.ads.zzfmb;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfnt;
import com.google.android.gms.internal.ads.zzfpl;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzhf;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import future.FutureResult;

import holder.AppContextHolder;

import insets.InsetsListener;
import insets.RootInsetsReader;
import insets.SystemInsets;
import insets.ViewInsetsDispatcher;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import menu.OnSortChangingListener;
import menu.StaticListAdapter;

import org.json.JSONObject;

import path.PathChangedListener;

public class MultiTypeCallback implements PathChangedListener, InsetsListener, OnSortChangingListener, o_2, CallbackHandler, zzadj, zzhf, zzhed, zzchc, InitializationCompleteCallback,
        zzckr, zzeiu, zzdjz, zzcjp, zzbmt, pf_2, zzcyw, zzevc, zzfnt {

    public static volatile MultiTypeCallback instance;
    /**
     * Selects the branch in the switching methods. Each switch has a default, so any type value
     * not listed there falls into the default cast.
     */
    public final int type;
    /**
     * Object that every callback method casts and acts on. Nothing here checks that its class
     * matches the type, so the two must be paired correctly at construction.
     */
    public final Object target;

    /**
     * Type 8 wraps the shared preferences of the app context; every other type wraps an empty set.
     */
    public MultiTypeCallback(int type) {
        this.type = type;
        switch (type) {
            case 8:
                {
                    // AppContextHolder.appContext must be set before this constructor runs.
                    // Otherwise the missing name is reported and throw null raises a
                    // NullPointerException.
                    AppContext appContext = AppContextHolder.appContext;
                    if (appContext == null) {
                        ObjectEquality.reportUninitialized("appContext");
                        throw null;
                    }
                    // Mode 0 is Context.MODE_PRIVATE. getAuid later reads and writes this
                    // preferences object.
                    SharedPreferences sharedPreferences = appContext.getContext().getSharedPreferences("dorvira_splunk_preferences", 0);
                    this.target = sharedPreferences;
                    return;
                }
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    /**
     * Used for every type without a dedicated constructor. Type and target are stored unchecked,
     * so callers must pair them the way the switching methods expect.
     */
    public MultiTypeCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * K_4 uses type 12 targets and calls d.e() on them. Null is rejected here, before it can reach
     * that call.
     */
    public MultiTypeCallback(zzbus zzbus) {
        this.type = 12;
        Objects.requireNonNull(zzbus);
        this.target = zzbus;
    }

    /**
     * Only zzbsx is kept, as the type 13 target.
     */
    public MultiTypeCallback(zzbxh zzbxh, zzbsx zzbsx) {
        this.type = 13;
        this.target = zzbsx;
    }

    /**
     * Type 23 is the zzedh target that e_3 and t complete. Null is rejected here because both
     * later dereference it.
     */
    public MultiTypeCallback(zzedh zzedh) {
        this.type = 23;
        Objects.requireNonNull(zzedh);
        this.target = zzedh;
    }

    /**
     * The type 15 target is a new zzeju built from fields of da2 and a zzekc wrapping da2.b0.
     */
    public MultiTypeCallback(da_2 da2) {
        this.type = 15;
        zzekc zzekc = new zzekc(da2.b0);
        zzfpl pool = ej_2.a;
        int firstFlag = aa_2.a;
        int secondFlag = z9_2.a;
        this.target = new zzeju(
                da2.h, da2.a0, zzekc, da2.c0, da2.z, da2.y
        );
    }

    /**
     * Adjusts the target's v view and its C guard view to the incoming insets, then forwards the
     * insets to view. top keeps the incoming value, and originalTop becomes the top actually
     * passed on; a new SystemInsets is built only when the two differ. Example: incoming top 63, v
     * shown, rect.top left at 63, H false. Then v gets topMargin 63, C gets height 63 and becomes
     * visible, and view receives top 0.
     */
    @Override
    public SystemInsets applyWindowInsets(View view, SystemInsets windowInsets) {
        int top = windowInsets.getTop();
        // The target must be an i0_2. Its fields k_3, v, A, C, H, c0 and d0 are read and written
        // below.
        i0_2 panelHeightChangedListener = (i0_2) this.target;
        Context context = panelHeightChangedListener.k_3;
        int originalTop = windowInsets.getTop();
        View actionBar = panelHeightChangedListener.v;
        boolean showGuard = false;
        // When v is missing or lacks margin params, only C's visibility and the forwarding run.
        // showGuard then stays false, so an existing C is hidden.
        if (actionBar != null && actionBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) panelHeightChangedListener.v.getLayoutParams();
            boolean changed = false;
            if (panelHeightChangedListener.v.isShown()) {
                // c0 and d0 are created together, so checking c0 alone covers both. They are
                // reused on every later call instead of being allocated for each insets pass.
                if (panelHeightChangedListener.c0 == null) {
                    panelHeightChangedListener.c0 = new Rect();
                    panelHeightChangedListener.d0 = new Rect();
                }

                Rect rect = panelHeightChangedListener.c0;
                Rect rect2 = panelHeightChangedListener.d0;
                // rect starts as the raw insets. The calls below may change it, and its top, left
                // and right then become v's margins.
                rect.set(windowInsets.getLeft(), windowInsets.getTop(), windowInsets.getRight(), windowInsets.getBottom());
                ViewGroup viewGroup = panelHeightChangedListener.A;
                if (Build.VERSION.SDK_INT >= 29) {
                    m3.a(viewGroup, rect, rect2);
                } else {
                    // Older platforms: look up the hidden View method once and call it by reflection
                    if (!GeneralUtils.useScopedStorage) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once. After that, cachedMethod stays null and rect keeps the raw
                        // insets.
                        GeneralUtils.useScopedStorage = true;
                        try {
                            GeneralUtils.cachedMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!GeneralUtils.cachedMethod.isAccessible()) {
                                GeneralUtils.cachedMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }

                    Method method = GeneralUtils.cachedMethod;
                    if (method != null) {
                        try {
                            // A failed invocation is only logged, and the layout continues with
                            // rect as it stands.
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }

                int i = rect.top;
                int i2 = rect.left;
                int i5 = rect.right;
                ViewGroup viewGroup2 = panelHeightChangedListener.A;
                WeakHashMap weakHashMap = ViewInsetsDispatcher.viewMap;
                SystemInsets rootWindowInsets = RootInsetsReader.getRootInsets(viewGroup2);
                // When there are no root insets, the guard's side margins fall back to 0.
                int i6 = rootWindowInsets == null ? 0 : rootWindowInsets.getLeft();
                int i7 = rootWindowInsets == null ? 0 : rootWindowInsets.getRight();
                // Margins are written only when one of them differs. changed then causes v's
                // params to be applied once at the end, so nothing is reapplied when nothing
                // moved.
                if (marginLayoutParams.topMargin != i || marginLayoutParams.leftMargin != i2 || marginLayoutParams.rightMargin != i5) {
                    changed = true;
                    marginLayoutParams.topMargin = i;
                    marginLayoutParams.leftMargin = i2;
                    marginLayoutParams.rightMargin = i5;
                }

                // C is created only when there is a positive top to cover. It starts GONE, is as
                // wide as its parent (-1 is MATCH_PARENT), takes v's new top margin as its height,
                // and is appended as A's last child (index -1).
                if (i > 0 && panelHeightChangedListener.C == null) {
                    View statusGuard = new View(context);
                    panelHeightChangedListener.C = statusGuard;
                    statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams6.leftMargin = i6;
                    layoutParams6.rightMargin = i7;
                    panelHeightChangedListener.A.addView(panelHeightChangedListener.C, -1, layoutParams6);
                } else {
                    // An existing C follows later changes, including shrinking to height 0 when
                    // the top drops to 0. setLayoutParams is called only when a value differs.
                    View view2 = panelHeightChangedListener.C;
                    if (view2 != null) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != i6 || marginLayoutParams2.rightMargin != i7) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin;
                            marginLayoutParams2.leftMargin = i6;
                            marginLayoutParams2.rightMargin = i7;
                            panelHeightChangedListener.C.setLayoutParams(marginLayoutParams2);
                        }
                    }
                }

                View view3 = panelHeightChangedListener.C;
                // A guard that exists is shown whenever v is shown, even at height 0.
                showGuard = view3 != null;
                // The background is set only while C is not yet visible (0 is View.VISIBLE), so
                // the colour is chosen when it turns visible. Bit 8192 of the window's system UI
                // visibility selects the light variant.
                if (showGuard && view3.getVisibility() != 0) {
                    View view3Var4 = panelHeightChangedListener.C;
                    if ((view3Var4.getWindowSystemUiVisibility() & 8192) != 0) {
                        view3Var4.setBackgroundColor(context.getColor(R.color.abc_decor_view_status_guard_light));
                    } else {
                        view3Var4.setBackgroundColor(context.getColor(R.color.abc_decor_view_status_guard));
                    }
                }

                // When H is false and a guard exists, the top inset is consumed: the insets passed
                // on carry a top of 0 while C fills that strip.
                if (!panelHeightChangedListener.H && showGuard) {
                    originalTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                changed = true;
            }

            if (changed) {
                panelHeightChangedListener.v.setLayoutParams(marginLayoutParams);
            }
        }

        if (panelHeightChangedListener.C != null) {
            panelHeightChangedListener.C.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }

        // replace runs only when the top was consumed; otherwise the incoming insets object is
        // passed on as is.
        if (top != originalTop) {
            windowInsets = windowInsets.replace(windowInsets.getLeft(), originalTop, windowInsets.getRight(), windowInsets.getBottom());
        }

        // Whatever dispatching to view returns is this method's result.
        return ViewInsetsDispatcher.dispatchApplyInsets(view, windowInsets);
    }

    private final void logSilentFailure(Throwable th) {

    }

    private final void logSilentError(Throwable th) {

    }

    @Override
    public void onInitializationSucceeded() {
    }

    @Override
    public void onInitializationFailed(String error) {
    }

    /**
     * Both JSON getters return null for every type.
     */
    @Override
    public JSONObject B1() {
        return null;
    }

    @Override
    public JSONObject M() {
        return null;
    }

    /**
     * The target must be a zzeng whose b is a zzbyf. A RemoteException from A1 is rethrown wrapped
     * in zzfmq, the checked exception this method declares.
     */
    @Override
    public zzea K() throws zzfmq {
        zzeng zzeng = (zzeng) this.target;
        try {
            // lets the RemoteException catch below compile
            if (false) {
                throw (RemoteException) null;
            }
            return ((zzbyf) zzeng.b).A1();
        } catch (RemoteException e) {
            throw new zzfmq(e);
        }
    }

    /**
     * Replaces the response held by the target with adResponse. The work is done under the
     * target's monitor, so the swap cannot interleave with K_4 clearing the same field. Type 27
     * expects a zzetr target and zzcwq responses; every other type expects a zzfhx target and
     * zzcwk responses.
     */
    @Override
    public void F(zzcyy adResponse) {
        switch (this.type) {
            case 27:
            {
                zzetr zzetr = (zzetr) this.target;
                zzcwq zzcwq = (zzcwq) adResponse;
                synchronized (zzetr) {
                    zzcyy previousResponse = zzetr.i;
                    // Only when a previous response exists: the new response's j receives the
                    // value held by the old one's j, when both exist, and the old response's c
                    // gets a B0 call before the old response is dropped.
                    if (previousResponse != null) {
                        zzdcx zzdcx = zzcwq.j;
                        if (zzdcx != null) {
                            zzdcx previousDcx = previousResponse.j;
                            if (previousDcx != null) {
                                zzdcx.a(previousDcx.a.get());
                            }
                        }
                        zzdka zzdka = zzetr.i.c;
                        zzdka.B0(new s7_2(null, 1, false));
                    }
                    // a() on the new response runs only after it is stored, still inside the lock.
                    zzetr.i = zzcwq;
                    zzcwq.a();
                }
                return;
            }
            default:
            {
                zzcwk zzcwk = (zzcwk) adResponse;
                zzfhx zzfhx = (zzfhx) this.target;
                synchronized (zzfhx) {
                    // The outgoing response gets d() before it is replaced. On first use k is null
                    // and this call is skipped.
                    zzcwk zzcwk2 = zzfhx.k;
                    if (zzcwk2 != null) {
                        zzcwk2.d();
                    }
                    zzfhx.k = zzcwk;
                    zzcly zzcly = zzcwk.l;
                    // The target is registered with the new response's l only when l exists. The
                    // zzcwl handed to f.b carries the response, the target, and the target's f and
                    // h.
                    if (zzcly != null) {
                        zzcly.O(zzfhx);
                    }
                    zzfhx.f.b(new zzcwl(zzcwk, zzfhx, zzfhx.f, zzfhx.h));
                    zzcwk.a();
                }
                return;
            }
        }
    }

    /**
     * Types 27 and the default clear exactly the field that F fills, under the same monitor. A
     * later F then finds no previous response and skips the hand-over step. Types 12 and 22 act on
     * their own targets.
     */
    @Override
    public void K_4() {
        switch (this.type) {
            case 12:
                ((zzbus) this.target).d.e();
                return;
            case 22:
            {
                zzdqz zzdqz = ((zzdvr) this.target).d;
                // Nothing happens when the zzdvr target has no d; otherwise n.n runs while holding
                // d's monitor.
                if (zzdqz != null) {
                    synchronized (zzdqz) {
                        zzdqz.n.n("_videoMediaView");
                    }
                }
                return;
            }
            case 27:
            {
                zzetr zzetr = (zzetr) this.target;
                synchronized (zzetr) {
                    zzetr.i = null;
                }
                return;
            }
            default:
            {
                zzfhx zzfhx = (zzfhx) this.target;
                synchronized (zzfhx) {
                    zzfhx.k = null;
                }
                return;
            }
        }
    }

    @Override
    public void b(MotionEvent motionEvent) {
    }

    /**
     * Here the argument is the receiver and target is passed to it. For types 17, 18 and 19 and
     * the default, obj must be a zzdeg, zzdgt, zzdjt or zzbrm, and target the matching zze, zzt,
     * zzbiw$zzb or zzcdf.
     */
    @Override
    public void a(Object obj) {
        switch (this.type) {
            case 17:
                ((zzdeg) obj).X1((zze) this.target);
                return;
            case 18:
                ((zzdgt) obj).f((zzt) this.target);
                return;
            case 19:
                ((zzdjt) obj).T((zzbiw$zzb) this.target);
                return;
            default:
                ((zzbrm) obj).g0((zzcdf) this.target);
                return;
        }
    }

    /**
     * Starts the work on the target's zzeht at most once and hands callers the same future, all
     * under zzeht.b. In state 1 or 3, if c is already set, the existing future a is returned.
     * Otherwise the state becomes 3, c is set, the request's h is kept in g, f.q() runs, and an
     * nf_2 with zzcgv.h is passed to a.a. Example: a first call in state 1 moves to state 3 and
     * returns a; a second call finds c set and gets that same a.
     */
    @Override
    public FutureResult c(zzcch request) {
        zzeht zzeht = ((zzeio) this.target).b;
        String key = request.h;
        qt failed;
        synchronized (zzeht.b) {
            int state = zzeht.h;
            if (state == 1 || state == 3) {
                if (zzeht.c) {
                    return zzeht.a;
                }
                zzeht.h = 3;
                zzeht.c = true;
                zzeht.g = key;
                zzeht.f.q();
                zzcha zzcha = zzeht.a;
                nf_2 listener = new nf_2(zzeht, 0);
                j8_2 executor = zzcgv.h;
                zzcha.a.a(listener, executor);
                return zzcha;
            }
            // Any other state gets a failed future made from zzeic(2). It is built inside the lock
            // but returned after leaving it.
            failed = zzheh.b(new zzeic(2));
        }
        return failed;
    }

    /**
     * The four size methods need an ExtendedFloatingActionButton target; f and l return its Q and
     * P.
     */
    @Override
    public int f() {
        return ((ExtendedFloatingActionButton) this.target).Q;
    }

    @Override
    public int l() {
        return ((ExtendedFloatingActionButton) this.target).P;
    }

    /**
     * The width replaces the button's own start and end padding with P and Q. Example: measured
     * width 200, padding 16 and 16, P 12 and Q 12 gives 200 - 32 + 24 = 192.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart() - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.P + extendedFloatingActionButton.Q;
    }

    @Override
    public int d() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    /**
     * A new params object is returned on every call; -2 is WRAP_CONTENT in both directions.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(-2, -2);
    }

    /**
     * Returns false for every item, leaving the selection unhandled here.
     */
    @Override
    public boolean onMenuItemSelected(StaticListAdapter menu, MenuItem item) {
        return false;
    }

    /**
     * Needs a q0_2 target. When a.a.p() is true, the window callback is told that panel 108
     * closed. Otherwise the menu is reported open only if onPreparePanel accepts panel 0; a false
     * there leaves it unopened.
     */
    @Override
    public void onMenuModeChange(StaticListAdapter menu) {
        q0_2 actionBar = (q0_2) this.target;
        boolean showing = actionBar.a.a.p();
        Window.Callback windowCallback = actionBar.b;
        if (showing) {
            windowCallback.onPanelClosed(108, menu);
            return;
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Returns the stored "auid", creating and saving a random one on first use.
     */
    public synchronized String getAuid() {
        // The target must be the SharedPreferences set by the type 8 constructor. The method is
        // synchronized, so two threads using this instance cannot both find no value and store
        // different ids.
        String string = ((SharedPreferences) this.target).getString("auid", null);
        if (string == null) {
            String uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
            edit.putString("auid", uuid);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next call already reads this id.
            edit.apply();
            return uuid;
        }
        return string;
    }

    @Override
    public void n(long j, zzey zzey) {
        zzagb.a(j, zzey, ((zzaml) this.target).I);
    }

    /**
     * Needs a zzadu target. The new value is stored, and b(false) runs, only when it differs
     * exactly from zzaer.f, while w0(N) runs on every call. With f already 1.0, g(1.0) only calls
     * w0.
     */
    @Override
    public void g(float f) {
        zzadu zzadu = (zzadu) this.target;
        zzaer zzaer = zzadu.E0.c;
        if (zzaer.f != f) {
            zzaer.f = f;
            zzaer.b(false);
        }
        zzadu.w0(zzadu.N);
    }

    /**
     * lock and unlock delegate to a ReentrantLock target, so each lock must be matched by an
     * unlock on the same thread. Unlocking a lock the thread does not hold throws
     * IllegalMonitorStateException.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.target).lock();
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.target).unlock();
    }

    /**
     * Does nothing when the zzclg target has no l; otherwise both values go to l.a.
     */
    public void notifyPlayback(long j, boolean z) {
        zzcih zzcih = ((zzclg) this.target).l;
        if (zzcih != null) {
            zzcih.a(j, z);
        }
    }

    /**
     * Receives a value for types 11, 16 and 23 plus a default branch; t receives a Throwable for
     * the same type values.
     */
    @Override
    public void e_3(Object value) {
        switch (this.type) {
            case 11:
            {
                String str = (String) value;
                zzcly zzcly = (zzcly) this.target;
                // S1() is checked before its x0 is read, so zzbt gets a null zzv when S1() returns
                // null. The zzbt is built with the target's context and K1().a, and b() runs at
                // once.
                zzv zzv = zzcly.S1() != null ? zzcly.S1().x0 : null;
                new zzbt(
                        zzcly.getContext(), zzcly.K1().a, str, zzv
                ).b();
                return;
            }
            case 16:
            {
                Boolean bool = (Boolean) value;
                ((zzdcr) this.target).a.f();
                return;
            }
            case 23:
            {
                String str2 = (String) value;
                // Locks this object, the same monitor t uses, so the two type 23 outcomes cannot
                // interleave. Both set c before reporting.
                synchronized (this) {
                    zzedh zzedh = (zzedh) this.target;
                    zzedh.c = true;
                    // The elapsed time is now minus the start kept in zzedh's d field, narrowed to
                    // int. Example: start 1000 ms and now 1350 ms report 350.
                    zzedh.d(
                            "com.google.android.gms.ads.MobileAds",
                            (int) (SystemClock.elapsedRealtime() - zzedh.d), "", true
                    );
                    // The follow-up is submitted to i.execute as an ot carrying this and the
                    // string. Only the submission happens inside the lock.
                    zzedh.i.execute(new ot(
                            25, this, str2
                    ));
                    return;
                }
            }
            default:
            {
                zzfmb zzfmb = (zzfmb) value;
                b6_2 flag = zzbjr.R2;
                // Forwards to k.D only when the flag zzbjr.R2, read through zzba.e.c, is true;
                // otherwise the value is dropped.
                if ((Boolean) zzba.e.c.a(flag)) {
                    ((zzehd) this.target).k.D(zzfmb);
                }
                return;
            }
        }
    }

    @Override
    public void t(Throwable th) {
        switch (this.type) {
            case 11:
                // Type 11 only reports the throwable under this fixed tag.
                com.google.android.gms.ads.internal.zzt.C.h.d("DefaultGmsgHandlers.attributionReportingManager", th);
                return;
            // Type 16 and every unlisted type ignore the throwable.
            case 16:
                return;
            case 23:
                // Type 23 repeats the success-path report with the error text and a false flag. It
                // then gives e a new Exception, so th itself is not passed on.
                synchronized (this) {
                    zzedh zzedh = (zzedh) this.target;
                    zzedh.c = true;
                    zzedh.d(
                            "com.google.android.gms.ads.MobileAds",
                            (int) (SystemClock.elapsedRealtime() - zzedh.d), "Internal Error.", false
                    );
                    zzedh.e.c(new Exception());
                    return;
                }
            default:
                return;
        }
    }
}
