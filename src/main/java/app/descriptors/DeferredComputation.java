/*
 * Packs many unrelated lazy computations into one class: the constructor stores a case id and two
 * untyped objects, and invoke() switches on the id, casts target and payload to the types that
 * case expects and returns its value. A mismatched id and object pair fails only when invoke runs,
 * with a ClassCastException. Cases that act only for side effects return ki.z_2.a, and any id not
 * listed falls to the default branch.
 */
package app.descriptors;

import al.m_2;
import al.y_2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AbstractComposeView;

import bk.p_2;
import bk.u_2;

import cl.a1_2;
import cl.p0_2;
import cl.w0_2;
import cl.z_2;

import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.ads.nl_2;

import fj.q_2;

import hk.t_2;

import ij.b0_2;
import ij.d0_2;
import ij.i1_2;
import ij.j1_2;
import ij.m1_2;
import ij.t1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import li.o_2;
import li.v_2;

import m1.a0_2;
import m1.c0_2;
import m1.c1_2;
import m1.g0_2;
import m1.l0_2;
import m1.m0_2;
import m1.o1;
import m1.q0_2;
import m1.q1_2;

import app.descriptor.scope.j0_2;
import app.descriptor.scope.r_2;

import rj.n0_2;

import uj.w_2;

import xi.l;

import xj.x_2;

import yi.j_2;
import yi.k_2;

import yk.i_2;
import yk.n_2;

/**
 * Lazily evaluated computation; the case id selects which computation runs.
 */
public final class DeferredComputation extends k_2 implements xi.a_2 {

    public final int caseId;

    /**
     * First operand, called supplier inside invoke and cast there to what the selected case needs.
     */
    public final Object target;

    /**
     * Second operand, cast per case, such as the member name String in case 9 or the Map whose
     * entries case 11 joins.
     */
    public final Object payload;

    public DeferredComputation(int i, Object target, Object payload) {
        super(0);
        caseId = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        // Both operands are read into locals once, so every case casts from the same two
        // references.
        Object supplier = target;
        Object payload = this.payload;
        switch (caseId) {
            // Cases 0 and 1 make the same annotationsLoader.b call; case 0 first takes the
            // annotations from an oj.e_2 payload, while case 1 receives them directly.
            case 0: {
                HistoryClickListener context = (HistoryClickListener) supplier;
                pj.h_2 annotations = ((oj.e_2) payload).getAnnotations();
                // The getClass() calls only force a NullPointerException when a value is null,
                // before the lookup runs; later cases use the same pattern.
                context.getClass();
                annotations.getClass();
                return ((ComponentContext) context.components).annotationsLoader.b((x_2) ((ki.h_2) context.lazyValue).getValue(), annotations);
            }

            case 1: {
                HistoryClickListener context = (HistoryClickListener) supplier;
                pj.h_2 annotations = (pj.h_2) payload;
                context.getClass();
                annotations.getClass();
                return ((ComponentContext) context.components).annotationsLoader.b((x_2) ((ki.h_2) context.lazyValue).getValue(), annotations);
            }

            case 2: {
                Object companion = p_2.n;
                return new p_2(((CachedAd) supplier).context, (w_2) payload);
            }

            case 3:
                return o_2.b1(((i_2) ((m_2) supplier).l_2.a).e.o(((m_2) supplier).v, (t_2) payload));

            // Only checks that the finder and the package name are non-null, then yields null.
            case 4: {
                jf.b_2 finder = ((ComponentContext) ((HistoryClickListener) supplier).components).typeResolver;
                mk.c_2 packageName = ((u_2) payload).o.f;
                finder.getClass();
                packageName.getClass();
                return null;
            }

            case 5: {
                dl.f_2 owner = (dl.f_2) supplier;
                // The z_2's c field is invoked as an xi.a_2 and its result is cast to cl.x_2, so
                // it must implement that type.
                fl.c_2 computed = (fl.c_2) ((xi.a_2) ((z_2) payload).c).invoke();
                owner.getClass();
                computed.getClass();
                return (cl.x_2) computed;
            }

            case 6: {
                Iterable values = (List) ((ki.h_2) ((dl.i_2) supplier).e).getValue();
                // A null list from the lazy value falls back to v_2.a, so the loop never iterates
                // null; the output keeps the input order, with one N(substitutor) result per
                // element.
                if (values == null) {
                    values = v_2.a;
                }

                dl.f_2 substitutor = (dl.f_2) payload;
                int size = li.p_2.s0(values, 10);
                ArrayList result = new ArrayList<>(size);
                Iterator iterator = values.iterator();

                while (iterator.hasNext()) {
                    a1_2 projection = (a1_2) iterator.next();
                    result.add(projection.N(substitutor));
                }

                return result;
            }

            case 7:
                ((g1.b_2) supplier).d((q0.k_2) payload);
                return ki.z_2.a;

            case 8:
                return hn.a_2.b((hn.a_2) supplier, (fj.d_2) payload);

            // Resolves one member by name and signature: the name "<init>" reads the members from
            // container.u(), and any other name reads them from container.v. Each candidate is
            // kept only if the signature string computed for it equals signature under j_2.a.
            case 9: {
                b0_2 container = ((d0_2) supplier).e;
                String name = (String) payload;
                String signature = ((d0_2) supplier).f;
                container.getClass();
                signature.getClass();
                Iterable members = (Iterable) (name.equals("<init>") ? o_2.b1((Iterable) container.u()) : container.v(mk.f_2.e(name)));
                ArrayList matching = new ArrayList();
                Iterator iterator = members.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (j_2.a(t1_2.c((r_2) element).g(), signature)) {
                        matching.add(element);
                    }
                }

                // Exactly one match is required; with two overloads whose computed signatures both
                // equal signature, size is 2 and m1_2 is thrown instead of one being picked.
                if (matching.size() != 1) {
                    String candidates = o_2.M0(members, "\n", null, null, ij.b_2.f, 30);
                    // The message names the function, signature and container, then the joined
                    // candidate list, or " no members found" when that joined text is empty.
                    throw new m1_2(f4.a_2.s("Function '", name, "' (JVM signature: ", signature, ") not resolved in ").append(container).append(':').append(candidates.length() == 0 ? " no members found" : "\n".concat(candidates)).toString());
                }

                return (r_2) o_2.W0(matching);
            }

            case 10: {
                j1_2 owner = (j1_2) supplier;
                List arguments = owner.a.A();
                Object result;
                // With no arguments the result is v_2.a, and the shared lazy value is never
                // created.
                if (arguments.isEmpty()) {
                    result = v_2.a;
                } else {
                    i1_2 initializer = new i1_2(owner, 0);
                    // One lazy value is shared by every per-argument n_2 computation created
                    // below.
                    ki.h_2 lazyValue = ki.a_2.c(ki.i_2.PUBLICATION, initializer);
                    xi.a_2 computeType = (xi.a_2) payload;
                    int collectionSizeOrDefault = li.p_2.s0(arguments, 10);
                    ArrayList projections = new ArrayList<>(collectionSizeOrDefault);

                    int i = 0;
                    for (Object obj : arguments) {
                        int index = i++;
                        n_2 computation = null;
                        // index turns negative only after int overflow, past Integer.MAX_VALUE
                        // arguments.
                        if (index < 0) {
                            a.a_2.p0();
                            throw null;
                        }

                        p0_2 typeProjection = (p0_2) obj;
                        q_2 projection;
                        // When c() is true, the shared q_2.c is used and no j1_2 is built for that
                        // argument.
                        if (typeProjection.c()) {
                            projection = q_2.c;
                        } else {
                            Object companion = j1_2.e;
                            cl.x_2 type = typeProjection.b();
                            type.getClass();
                            // n_2 computations are attached only when payload is non-null;
                            // otherwise each j1_2 gets null.
                            if (computeType != null) {
                                computation = new n_2(owner, index, lazyValue);
                            }
                            j1_2 typeConstructor = new j1_2(type, computation);

                            // Variance follows the ordinal from e0.b_2.c: 0 gives INVARIANT, 1
                            // gives IN and 2 gives OUT, while any other value calls mf.c_2.n() and
                            // returns null for the whole case. For example, arguments [p, q] where
                            // p.c() is true and q has ordinal 1 yield [q_2.c, q_2(IN, j1_2 for q's
                            // type)].
                            int ordinal = e0.b_2.c(typeProjection.a());
                            q_2 starProjection;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        mf.c_2.n();
                                        return null;
                                    }

                                    starProjection = q_2.c;
                                    fj.r_2 variance = fj.r_2.OUT;
                                    projection = new q_2(variance, typeConstructor);
                                } else {
                                    starProjection = q_2.c;
                                    fj.r_2 variance = fj.r_2.IN;
                                    projection = new q_2(variance, typeConstructor);
                                }
                            } else {
                                starProjection = q_2.c;
                                fj.r_2 variance = fj.r_2.INVARIANT;
                                projection = new q_2(variance, typeConstructor);
                            }
                        }

                        projections.add(projection);
                    }
                    result = projections;
                }

                return result;
            }

            case 11: {
                // Produces '@' plus the class's canonical name, then the map entries joined with
                // ", " between "(" and ")", each entry rendered by jj.c_2.a; a class a.B with one
                // entry gives "@a.B(" + that entry + ")".
                StringBuilder sb = new StringBuilder();
                sb.append('@');
                sb.append(((Class) supplier).getCanonicalName());
                o_2.L0((Iterable) ((Map) payload).entrySet(), sb, ", ", "(", ")", jj.c_2.a, 48);
                return sb.toString();
            }

            case 12: {
                ia_2 nodes = ((c0_2) supplier).D;
                yi.u_2 configHolder = (yi.u_2) payload;
                // The nodes are walked only when mask 8 is set in the flags d of nodes.g; each
                // node reached through e from nodes.f is then visited only if its own flags c
                // carry that mask.
                if ((((q0.k_2) nodes.g).d & 8) != 0) {
                    for (q0.k_2 node = (q1_2) nodes.f; node != null; node = node.e) {
                        if ((node.c & 8) != 0) {
                            // This inner loop runs once per node, since current is set to null
                            // after the first pass.
                            for (q0.k_2 current = node; current != null; current = null) {
                                if (current instanceof o1) {
                                    o1 modifier = (o1) current;
                                    // g() true replaces the holder's config with a fresh s1.h_2
                                    // marked d, o() true marks c on whichever config is current,
                                    // and n receives it. Later nodes therefore keep working on the
                                    // same config until another g() replaces it.
                                    if (modifier.g()) {
                                        s1.h_2 config = new s1.h_2();
                                        configHolder.a = config;
                                        config.d = true;
                                    }

                                    if (modifier.o()) {
                                        ((s1.h_2) configHolder.a).c = true;
                                    }

                                    modifier.n((s1.h_2) configHolder.a);
                                }
                            }
                        }
                    }
                }

                return ki.z_2.a;
            }

            // Resets child placement state, runs the payload's U().e() step, then compares each
            // child's saved and new i values; these steps must stay in this order so the
            // comparison sees what that step changed.
            case 13: {
                q0_2 measureDelegate = (q0_2) supplier;
                g0_2 layoutDelegate = measureDelegate.f;
                layoutDelegate.g = 0;
                g0.e_2 children = layoutDelegate.a.u();
                Object[] content = children.a_4;
                int size = children.c;

                for (int index = 0; index < size; ++index) {
                    q0_2 nodeCoordinator = ((c0_2) content[index]).E.p;
                    nodeCoordinator.getClass();
                    // The previous i is saved in h and i is set to Integer.MAX_VALUE, so any child
                    // that the later U().e() step does not give a new i still holds that value
                    // afterwards.
                    nodeCoordinator.h = nodeCoordinator.i;
                    nodeCoordinator.i = Integer.MAX_VALUE;
                    // InLayoutBlock is dropped to NotUsed here; other values are kept.
                    if (nodeCoordinator.j == a0_2.InLayoutBlock) {
                        nodeCoordinator.j = a0_2.NotUsed;
                    }
                }

                c0_2 nodeCoordinator1 = layoutDelegate.a;
                g0.e_2 children2 = nodeCoordinator1.u();
                Object[] content2 = children2.a_4;
                int size2 = children2.c;

                for (int index2 = 0; index2 < size2; ++index2) {
                    q0_2 nodeCoordinator2 = ((c0_2) content2[index2]).E.p;
                    nodeCoordinator2.getClass();
                    m1.d0_2 alignmentLines = nodeCoordinator2.q;
                    alignmentLines.getClass();
                }

                l0_2 nodeCoordinator3 = measureDelegate.f().M;
                boolean needsRemeasure = false;
                g0.b_2 childList;
                int childCount;
                // When M exists, its j flag is copied to every child's n0() owner for the duration
                // of U().e(), and each owner is reset to false afterwards.
                if (nodeCoordinator3 != null) {
                    needsRemeasure = nodeCoordinator3.j;
                    childList = (g0.b_2) nodeCoordinator1.l();
                    childCount = childList.a.c;

                    for (int i = 0; i < childCount; ++i) {
                        l0_2 lookaheadAlignmentLinesOwner = ((c1_2) ((c0_2) childList.get(i)).D.e).n0();
                        if (lookaheadAlignmentLinesOwner != null) {
                            lookaheadAlignmentLinesOwner.j = needsRemeasure;
                        }
                    }
                }

                m0_2 lookaheadLayoutCoordinates = (m0_2) payload;
                lookaheadLayoutCoordinates.U().e();
                if (measureDelegate.f().M != null) {
                    g0.b_2 childrenOfType = (g0.b_2) nodeCoordinator1.l();
                    childCount = childrenOfType.a.c;

                    for (int i = 0; i < childCount; ++i) {
                        l0_2 lookaheadAlignmentLinesOwner = ((c1_2) ((c0_2) childrenOfType.get(i)).D.e).n0();
                        if (lookaheadAlignmentLinesOwner != null) {
                            lookaheadAlignmentLinesOwner.j = false;
                        }
                    }
                }

                g0.e_2 childVector = nodeCoordinator1.u();
                Object[] childContent = childVector.a_4;
                int childVectorSize = childVector.c;

                int position;
                for (position = 0; position < childVectorSize; ++position) {
                    q0_2 nodeCoordinator2 = ((c0_2) childContent[position]).E.p;
                    nodeCoordinator2.getClass();
                    int after = nodeCoordinator2.h;
                    int before = nodeCoordinator2.i;
                    // Example: a child with i 3 before has h 3 and i MAX_VALUE; if U().e() left i
                    // unchanged, h differs and i is still MAX_VALUE, so K(true) is called. A child
                    // already at MAX_VALUE before has equal values and is skipped.
                    if (after != before && before == Integer.MAX_VALUE) {
                        nodeCoordinator2.K(true);
                    }
                }

                childVector = nodeCoordinator1.u();
                childContent = childVector.a_4;
                childVectorSize = childVector.c;

                for (position = 0; position < childVectorSize; ++position) {
                    q0_2 nodeCoordinator2 = ((c0_2) childContent[position]).E.p;
                    nodeCoordinator2.getClass();
                    m1.d0_2 alignmentLines = nodeCoordinator2.q;
                    alignmentLines.getClass();
                    // The c flag of every child's alignment lines is cleared as the last step.
                    alignmentLines.c = false;
                }

                return ki.z_2.a;
            }

            case 14:
                return n1.q_2.e((n1.q_2) supplier, (KeyEvent) payload);
            case 15:
                return n1.q_2.b((MotionEvent) payload, (n1.q_2) supplier);
            case 16:
                ((AbstractComposeView) supplier).removeOnAttachStateChangeListener((androidx.window.layout.r_2) payload);
                return ki.z_2.a;
            case 17:
                ((androidx.lifecycle.t_2) supplier).c((com.dorvira.splunk.internal.data.c_2) payload);
                return ki.z_2.a;
            case 18: {
                nj.g_2 source = (nj.g_2) supplier;
                // factory builds the owner from descriptor; the new rj.l gets the fixed name
                // nj.g_2.g and its supertypes from a.a_2.X, and D0 is called on it before it is
                // returned.
                l factory = source.b;
                rj.a0_2 descriptor = source.a_4;
                oj.i_2 owner = (oj.i_2) factory.invoke(descriptor);
                mk.f_2 name = nj.g_2.g;
                List supertypes = a.a_2.X(descriptor.e.e());
                bl.k_2 storageManager = (bl.k_2) payload;
                rj.l classDescriptor = new rj.l(owner, name, 4, 2, supertypes, storageManager);
                classDescriptor.D0(new nj.a_2(storageManager, classDescriptor), li.x_2.a, null);
                return classDescriptor;
            }
            case 19: {
                Object companion = nj.m_2.g;
                lj.h_2 owner = (nj.i_2) supplier;
                rj.a0_2 module = owner.k();
                module.getClass();
                bl.k_2 storageManager = (bl.k_2) payload;
                al.k_2 computation = new al.k_2(owner, 29);
                return new nj.m_2(module, storageManager, computation);
            }
            case 20: {
                nj.m_2 settings = (nj.m_2) supplier;
                rj.a0_2 module = settings.g().a;
                nj.g_2.d.getClass();
                mk.b_2 classId = nj.g_2.h;
                bl.k_2 storageManager = (bl.k_2) payload;
                rj.a0_2 sameModule = settings.g().a;
                return oj.u_2.e(module, classId, new fk.c_2(storageManager, sameModule)).k0();
            }
            case 21: {
                bk.i_2 kVar = (bk.i_2) supplier;
                rj.z_2 outer = (rj.z_2) payload;
                HistoryClickListener lVar = kVar.j;
                ComponentContext b = (ComponentContext) lVar.components;
                // The copy passes every shared service in constructor order, so the nested context
                // holds the same service instances; emptyConfig and kotlinTypeRefiner are not
                // arguments and are set again by the constructor.
                ComponentContext copy = new ComponentContext(b.storageManager, b.typeResolver, b.moduleRegistry,
                        b.classFinder, b.externalDeclarations, b.errorReporter, b.lookupTracker,
                        b.annotationResolver, b.sourceElementFactory, b.builderProvider, b.supertypeLoader,
                        b.javaClassDataFinder, b.serializerProtocol, b.functionMapping, b.languageVersionSettings,
                        b.annotationsLoader, b.constantPool, b.memberDeserializer, b.declarationProvider,
                        b.exceptionHandler, b.contractDeserializer, b.extraSupertypes);
                PathChangedListener dVar = (PathChangedListener) lVar.resolver;
                Object lazyDelegate = lVar.lazyDelegate;
                // The new HistoryClickListener keeps the original resolver and lazy delegate, so
                // only the components object differs; the new bk.i_2 is built with the existing
                // owner and javaClass plus the outer payload.
                HistoryClickListener context = new HistoryClickListener(copy, dVar, (ki.h_2) lazyDelegate);
                oj.i_2 owner = kVar.k_4();
                owner.getClass();
                uj.n_2 javaClass = kVar.h;

                return new bk.i_2(context, owner, javaClass, outer);
            }
            case 22: {
                on.c_2 cVar = (on.c_2) supplier;
                fd.f_2 argument = (fd.f_2) payload;
                // Computes cVar.b only the first time; later calls keep it even for a different
                // argument, and a null result from a lets the next call try again.
                if (cVar.b == null) {
                    cVar.b = cVar.a(argument);
                }
                return ki.z_2.a;
            }
            case 23: {
                Object companion = n0_2.H;
                n0_2 descriptor = (n0_2) supplier;
                y_2 container = descriptor.F;
                bl.k_2 storageManager = descriptor.E;
                y_2 sameContainer = descriptor.F;
                rj.j_2 constructor = (rj.j_2) payload;
                pj.h_2 annotations = constructor.getAnnotations();
                int kind = constructor.getKind();
                rj.v_2 noReceiver = null;
                // A kind of 0 is rejected with throw null, which raises NullPointerException.
                if (kind == 0) {
                    throw null;
                }

                j0_2 source = ((rj.o_2) container).d();
                source.getClass();
                // The new n_2 is built before the substitutor is known and is discarded when none
                // exists.
                rj.u_2 result = new n0_2(storageManager, sameContainer, constructor, descriptor, annotations, kind, source);
                n0_2.H.getClass();
                w0_2 substitutor;
                // substitutor is null when N0() is null or when w0_2.d returns null, and the case
                // then returns null.
                if (container.N0() == null) {
                    substitutor = null;
                } else {
                    substitutor = w0_2.d(container.O0());
                }

                if (substitutor == null) {
                    result = null;
                } else {
                    rj.v_2 receiver = constructor.k;
                    // A null receiver stays null; otherwise it and every context receiver are
                    // mapped through f with the substitutor, keeping their order.
                    rj.v_2 substitutedReceiver = receiver != null ? receiver.f(substitutor) : noReceiver;
                    Iterable contextReceivers = constructor.l0();
                    contextReceivers.getClass();
                    int size = li.p_2.s0(contextReceivers, 10);
                    ArrayList substitutedReceivers = new ArrayList<>(size);
                    for (rj.v_2 contextReceiver : (Iterable<rj.v_2>) contextReceivers) {
                        substitutedReceivers.add(contextReceiver.f(substitutor));
                    }
                    List typeParameters = container.A0();
                    List valueParameters = descriptor.V();
                    cl.x_2 returnType = descriptor.h;
                    returnType.getClass();
                    result.S0(null, substitutedReceiver, substitutedReceivers, typeParameters, valueParameters, returnType, 1, container.f);
                }

                return result;
            }

            case 24:
                ((yi.u_2) supplier).a = ((v0.n_2) payload).x();
                return ki.z_2.a;

            case 25: {
                // The k0() result is null-checked through getClass before it is returned.
                cl.b0_2 j = ((ComponentContext) ((HistoryClickListener) supplier).components).functionMapping.i().i(((yj.b_2) payload).a_4).k0();
                j.getClass();
                return j;
            }
            // Any case id not listed above, including negative ids, runs this lookup.
            default:
                return ((i_2) ((nl_2) ((gf.c_2) supplier).c).a).e.n((hk.q0_2) payload, (jk.e_2) ((nl_2) ((gf.c_2) supplier).c).b);

        }
    }
}
