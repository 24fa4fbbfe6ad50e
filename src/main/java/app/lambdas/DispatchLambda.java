/*
 * Implements a one-argument function whose behaviour is picked by the kind fixed at construction,
 * with the captured value supplying that branch's state. invoke switches on kind and casts both
 * captured and the argument to the types that branch expects, so a mismatched pair fails with
 * ClassCastException. The branches cover annotation and type-parameter resolution, member
 * filtering, supertype and intersection processing, upper-bound erasure, type-argument
 * enhancement, reflective scanning of class members into annotation maps, and UI callbacks for
 * drawing, placement, alignment lines, focus, semantics and configuration. Branches run only for
 * side effects return UnitValue.INSTANCE, and any kind without its own case falls through to the
 * default primitive lookup.
 */
package app.lambdas;

import owners.OwnerDescriptor;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import annotationcontext.AnnotationContexts;
import annotationmapping.AnnotationMapping;
import annotationsets.AnnotationSet;
import annotationvisitors.ArgumentVisitor;

import binaryclass.AnnotationsAndConstants;
import binaryclass.MemberSignature;

import builders.ResultSet;

import builtins.BuiltinClass;
import builtins.PrimitiveKind;

import channels.Signal;

import collect.ResultList;

import collections.CollectionSizes;
import collections.EmptyListValue;
import collections.ListUtils;
import collections.MapCapacity;
import collections.SetUtils;

import com.applovin.impl.adview.t_2;
import com.google.android.gms.internal.ads.ao;
import com.google.crypto.tink.internal.f0_2;

import core.DeferredValue;
import core.UnitValue;

import counters.IdCounter;

import descriptors.CallableDescriptor;
import descriptors.CallableMemberDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.SupertypeLoopChecker;
import app.descriptor.scope.TypeParameterDescriptor;

import drawing.DrawingScope;

import effects.EffectResult;

import enhancement.TypeArgumentInfo;

import erasure.Erasure;

import errors.Errors;

import events.InputEvent;

import focus.FocusRequest;

import functions.OneArgFunction;
import functions.TwoArgFunction;

import graphics.CanvasHandle;

import handlers.RequestHandler;

import helpers.Helpers;

import impl.DescriptorImpl;
import impl.Finder;
import impl.FinderImpl;
import impl.FragmentProvider;
import impl.PackageFragment;
import impl.ValueParameterImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javaelements.JavaClassifier;

import javaresolve.JavaClassDescriptor;
import javaresolve.JavaClassMemberScope;
import javaresolve.JavaTypeParameterDescriptor;
import javaresolve.MemberIndex;

import jvmsupport.Equality;
import jvmsupport.LambdaBase;
import jvmsupport.ReflectionHolder;

import layout.AlignmentLine;
import layout.Placeable;
import layout.PlaceableScope;

import lazyjava.Components;
import lazyjava.LazyAnnotations;
import lazyjava.ResolverContext;
import lazyjava.TypeParameterResolver;

import mapping.ValueMapper;

import names.ClassIdentifier;
import names.Identifier;
import names.QualifiedName;
import names.SpecialNames;

import nodes.AlignmentLines;
import nodes.AlignmentOwner;
import nodes.Coordinator;
import nodes.InputNode;

import platform.DispatchGuard;
import platform.DisposableHandle;
import platform.LayerDrawer;
import platform.StateDescriptions;

import reflectannotations.ReflectAnnotationSource;
import reflectannotations.ReflectClass;

import reflectjava.ReflectClassUtils;
import reflectjava.ReflectJavaAnnotation;
import reflectjava.ReflectJavaClass;
import reflectjava.ReflectJavaClassifierType;
import reflectjava.ReflectJavaMethod;
import reflectjava.ReflectJavaType;
import reflectjava.ReflectJavaTypeParameter;
import reflectjava.ReflectJavaValueParameter;

import reflectutil.ReflectUtil;

import scopes.ScopeUtils;

import semantics.SemanticsItem;

import storage.StorageManager;

import typeattrs.RawTypeModel;
import typeattrs.TypeAttributes;
import typeattrs.TypeResolverContext;

import typecontext.TypeContext;
import typecontext.TypeRefiner;

import typemodel.TypeMarker;

import types.ErasureKey;
import types.FlexibleTypeModel;
import types.IntersectionConstructor;
import types.MappedSubstitution;
import types.Projection;
import types.ProjectionFactory;
import types.SimpleTypeModel;
import types.Substitutor;
import types.SupertypeConstructor;
import types.SupertypesHolder;
import types.TypeConstructorModel;
import types.TypeModel;
import types.TypeUtils;
import types.UnwrappedTypeModel;

import visitors.MemberVisitor;

public final class DispatchLambda extends LambdaBase implements OneArgFunction {
    /**
     * Selects the branch of invoke; it is set once in the constructor and never changes, so one
     * instance always does the same work.
     */
    public final int kind;
    /**
     * The single value the chosen branch casts and works on, such as a resolver, a collection, a
     * drawer or a counter; its required type depends entirely on kind.
     */
    public final Object captured;

    /**
     * Builds the kind 6 lambda, capturing owner.
     */
    public DispatchLambda(DescriptorImpl owner, TypeResolverContext resolverContext, SimpleTypeModel type,
            TypeAttributes attributes) {
        super(1);
        this.kind = 6;
        this.captured = owner;
    }

    public DispatchLambda(Object captured, int kind) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        // Many branches call getClass() on their inputs only so that a null argument fails at once
        // with NullPointerException rather than deeper inside the called code.
        switch (kind) {
            case 0: {
                ((DrawLayer) captured).draw((DrawingScope) argument);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ReflectJavaAnnotation extension = (ReflectJavaAnnotation) argument;
                extension.getClass();
                Identifier targetName = AnnotationMapping.targetName;
                LazyAnnotations context = (LazyAnnotations) captured;
                // Maps one annotation using the captured context's resolver context and its
                // resolveFlag.
                return AnnotationMapping.mapAnnotation(context.resolverContext, extension, context.resolveFlag);
            }
            case 2: {
                ReflectJavaTypeParameter argumentName = (ReflectJavaTypeParameter) argument;
                argumentName.getClass();
                TypeParameterResolver typeTransform = (TypeParameterResolver) captured;
                // A type parameter missing from typeParameterIndices yields null, so callers see
                // null for parameters this resolver does not own.
                Number typeIndex = (Integer) ((LinkedHashMap) typeTransform.typeParameterIndices).get(argumentName);
                JavaTypeParameterDescriptor task = null;

                if (typeIndex != null) {
                    int intValue = typeIndex.intValue();
                    ResolverContext context = (ResolverContext) typeTransform.context;
                    DeclarationDescriptor owner = (DeclarationDescriptor) typeTransform.owner;
                    context.getClass();
                    Components components = (Components) context.components;
                    Object lazyTypeResolver = context.lazyTypeResolver;
                    // The new context passes this resolver in as its type-parameter resolver and
                    // carries the owner's annotations, so bounds resolved for the descriptor can
                    // see both.
                    ResolverContext scopedAnnotation = AnnotationContexts.withAnnotations(
                            new ResolverContext(components, typeTransform, (DeferredValue) lazyTypeResolver),
                            owner.getAnnotations());

                    // The index is offset by the resolver's indexOffset; for example, offset 2 and
                    // map position 1 give index 3.
                    int index = typeTransform.indexOffset + intValue;
                    task = new JavaTypeParameterDescriptor(scopedAnnotation, argumentName, index, owner);
                }

                return task;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) argument;
                entry.getClass();
                Iterable xPathSegments = (Iterable) (Collection) captured;
                View view = (View) entry.getValue();
                WeakHashMap registry = ViewRegistry.weakMap;
                // True when the key of the entry's view is in the captured collection; the entry
                // key itself is never read.
                return ListUtils.contains(xPathSegments, ViewKeys.keyOf(view));
            }
            case 4: {
                ReflectJavaMethod member = (ReflectJavaMethod) argument;
                member.getClass();
                MemberIndex context = (MemberIndex) captured;

                boolean accepted;
                // The captured memberFilter is applied first, and a member it rejects is never
                // inspected further.
                if ((Boolean) ((OneArgFunction) context.memberFilter).invoke(member)) {
                    Class<?> memberClass = ((Method) member.getMember()).getDeclaringClass();
                    memberClass.getClass();
                    // Interface methods that redeclare toString(), equals(Object) or hashCode() are skipped
                    boolean isObjectMethod = false;
                    if (memberClass.isInterface()) {
                        String memberName = member.getName().asString();

                        // The hash switch only narrows the candidate name; each case confirms it
                        // with equals, so a colliding hash leaves isObjectMethod false.
                        switch (memberName.hashCode()) {
                            case -1776922004:
                                if (memberName.equals("toString")) {
                                    // Only the no-argument form counts, so an interface method
                                    // toString(int) is still accepted.
                                    isObjectMethod = ((ArrayList) member.getValueParameters()).isEmpty();
                                }
                                break;
                            case -1295482945:
                                if (memberName.equals("equals")) {
                                    ReflectJavaValueParameter descriptor =
                                            (ReflectJavaValueParameter) ListUtils.singleOrNull(member.getValueParameters());
                                    ReflectJavaType typeClass = descriptor != null ? descriptor.type : null;

                                    // equals counts only with exactly one parameter whose
                                    // classifier is the class named java.lang.Object;
                                    // equals(String) or equals with two parameters stays accepted.
                                    if (typeClass instanceof ReflectJavaClassifierType) {
                                        JavaClassifier classifier = ((ReflectJavaClassifierType) typeClass).classifier;
                                        isObjectMethod = classifier instanceof ReflectJavaClass
                                                && ((ReflectJavaClass) classifier).getFqName().asString().equals("java.lang.Object");
                                    }
                                }
                                break;
                            case 147696667:
                                if (memberName.equals("hashCode")) {
                                    isObjectMethod = ((ArrayList) member.getValueParameters()).isEmpty();
                                }
                                break;
                        }
                    }

                    accepted = !isObjectMethod;
                } else {
                    accepted = false;
                }

                return accepted;
            }
            case 5: {
                ((TypeRefiner) argument).getClass();
                JavaClassDescriptor classDescriptor = (JavaClassDescriptor) captured;
                // The last-but-one argument is true exactly when the descriptor has an
                // additionalOwner.
                return new JavaClassMemberScope(classDescriptor.resolverContext, classDescriptor, classDescriptor.javaClass,
                        classDescriptor.additionalOwner != null, classDescriptor.mainScope);
            }
            case 6: {
                ((TypeRefiner) argument).getClass();
                // The refiner is only null-checked; the scope is computed on the captured owner
                // and the branch yields null.
                ScopeUtils.compute((DescriptorImpl) captured);
                return null;
            }
            case 7: {
                SupertypesHolder argument2 = (SupertypesHolder) argument;
                argument2.getClass();
                SupertypeConstructor function = (SupertypeConstructor) captured;

                SupertypeLoopChecker loopChecker = function.getLoopChecker();
                Collection symbol = argument2.allSupertypes;
                loopChecker.getClass();
                symbol.getClass();
                // With no declared supertypes, the default supertype is used as a one-element
                // list, or the empty list when there is none, so processSupertypes never receives
                // null.
                if (symbol.isEmpty()) {
                    TypeModel defaultSupertype = function.getDefaultSupertype();
                    Collection list = defaultSupertype != null ? Helpers.listOf(defaultSupertype) : null;
                    symbol = list == null ? EmptyListValue.INSTANCE : list;
                }
                // An existing List is passed through as is; any other collection is copied into a
                // list first.
                List supertypeList = symbol instanceof List ? (List) symbol : null;
                if (supertypeList == null) {
                    supertypeList = ListUtils.toList((Iterable) symbol);
                }

                List symbols = function.processSupertypes(supertypeList);
                symbols.getClass();
                // The processed list is stored back into the same holder, so this branch works by
                // mutation and returns only UnitValue.
                argument2.processedSupertypes = symbols;
                return UnitValue.INSTANCE;
            }
            case 8: {
                TypeRefiner argument3 = (TypeRefiner) argument;
                argument3.getClass();
                IntersectionConstructor b2 = (IntersectionConstructor) captured;

                Iterable supertypes = b2.supertypes;
                ArrayList list4 = new ArrayList<>(CollectionSizes.sizeOrDefault(supertypes, 10));
                boolean hasSupertypes = false;
                // Each supertype is refined with the given refiner; hasSupertypes records whether
                // the constructor had any at all.
                for (TypeModel supertype : (Iterable<TypeModel>) supertypes) {
                    list4.add(supertype.refine(argument3));
                    hasSupertypes = true;
                }

                IntersectionConstructor refined = null;
                if (hasSupertypes) {
                    TypeModel alternative = b2.alternative;
                    TypeModel refinedAlternative = null;
                    if (alternative != null) {
                        refinedAlternative = alternative.refine(argument3);
                    }
                    list4.isEmpty();
                    // A LinkedHashSet keeps first-seen order and drops duplicates; for example,
                    // supertypes [A, B] that both refine to A' produce an intersection of just
                    // {A'}.
                    LinkedHashSet set = new LinkedHashSet<>(list4);
                    set.hashCode();
                    refined = new IntersectionConstructor(set);
                    // The refined alternative is carried over so the new constructor keeps the
                    // same alternative shape as the original.
                    refined.alternative = refinedAlternative;
                }
                // With no supertypes nothing is rebuilt and the original constructor creates the
                // type.
                return (refined != null ? refined : b2).createType();
            }
            case 9: {
                TypeModel argumentx = (TypeModel) argument;
                OneArgFunction transformer = (OneArgFunction) captured;
                argumentx.getClass();
                // Returns the string form of whatever the captured transformer produces for the
                // type.
                return transformer.invoke(argumentx).toString();
            }
            case 10: {
                // Erases a type parameter to its upper bound, substituting the parameters it refers to
                ErasureKey typeParameterUpperBound = (ErasureKey) argument;
                ao resolveStep = (ao) captured;

                TypeParameterDescriptor descriptor = typeParameterUpperBound.typeParameter;
                TypeAttributes context = typeParameterUpperBound.attributes;
                Object p = null;

                Set visitedTypeParameters = context.visited;
                // A parameter already on the visited path is not expanded again, which stops
                // recursion through self-referencing bounds such as T extends Comparable<T>.
                if (visitedTypeParameters != null && visitedTypeParameters.contains(descriptor.getOriginal())) {
                    p = resolveStep.p(context);
                } else {
                    SimpleTypeModel defaultType = descriptor.getDefaultType();
                    defaultType.getClass();
                    LinkedHashSet collected = new LinkedHashSet<>();
                    // Gathers every type parameter reachable from this parameter's default type,
                    // so each can be given a substitution before the bounds are rewritten.
                    Helpers.collectTypeParameters(defaultType, defaultType, collected, visitedTypeParameters);

                    // The map capacity comes from the collected count but never drops below 16.
                    int capacity = MapCapacity.of(CollectionSizes.sizeOrDefault(collected, 10));
                    Map substitutions = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (TypeParameterDescriptor parameter : (LinkedHashSet<TypeParameterDescriptor>) collected) {
                        Projection projection;
                        // Parameters already visited get a projection built straight from the
                        // parameter; the others are erased recursively with this descriptor added
                        // to the visited path.
                        if (visitedTypeParameters != null && visitedTypeParameters.contains(parameter)) {
                            projection = ProjectionFactory.fromParameter(parameter, context);
                        } else {
                            Set visited = context.visited;
                            projection = Erasure.computeProjection(parameter, context, resolveStep,
                                    resolveStep.q(parameter,
                                            TypeAttributes.copyOf(context, 0, false,
                                                    visited != null ? SetUtils.plus(visited, descriptor)
                                                            : android.support.v4.media.session.f_2.U(descriptor),
                                                    null, 47)));
                        }
                        // Keys are type constructors, so the substitutor replaces every occurrence
                        // of a collected parameter in the upper bounds.
                        substitutions.put(parameter.getTypeConstructor(), projection);
                    }

                    Substitutor substitutor = new Substitutor(new MappedSubstitution(substitutions, 1));
                    List upperBounds = descriptor.getUpperBounds();
                    upperBounds.getClass();
                    ResultSet erasedBounds = resolveStep.u(substitutor, upperBounds, context);

                    // Exactly one erased bound is returned as the result; an empty set falls back
                    // to p on the attributes, and more than one raises an error.
                    if (!erasedBounds.backing.isEmpty()) {
                        if (erasedBounds.backing.count == 1) {
                            p = (TypeModel) ListUtils.single(erasedBounds);
                        } else {
                            Errors.raise("Should only be one computed upper bound if no need to intersect all bounds");
                        }
                    } else {
                        p = resolveStep.p(context);
                    }
                }
                return p;
            }
            case 11: {
                TypeArgumentInfo argument5 = (TypeArgumentInfo) argument;
                argument5.getClass();
                AnnotationSet enhancedAnnotations = argument5.annotations;
                TypeMarker classifierForPart = argument5.type;
                com.google.android.material.internal.a_2 dataAndOpcode =
                        (com.google.android.material.internal.a_2) captured;

                // When the captured flag b is set, a raw flexible type yields null, so its
                // arguments are not enhanced.
                if (dataAndOpcode.b) {
                    FlexibleTypeModel flexible;
                    if (classifierForPart != null && (flexible = TypeContext.asFlexible(classifierForPart)) != null
                            && flexible instanceof RawTypeModel) {
                        return null;
                    }
                }

                if (classifierForPart == null) {
                    return null;
                }

                // A flexible type is reduced to its lower bound; for example, a flexible
                // List<String> uses the lower bound's constructor and parameters.
                SimpleTypeModel simpleType = TypeContext.asSimple(classifierForPart);
                if (simpleType == null) {
                    FlexibleTypeModel flexible = TypeContext.asFlexible(classifierForPart);
                    if (flexible != null) {
                        simpleType = TypeContext.lowerBound(flexible);
                        if (simpleType == null) {
                            simpleType = TypeContext.asSimple(classifierForPart);
                            simpleType.getClass();
                        }
                    } else {
                        simpleType = TypeContext.asSimple(classifierForPart);
                        simpleType.getClass();
                    }
                }

                TypeConstructorModel constructor = TypeContext.typeConstructor(simpleType);
                if (constructor == null) {
                    // A type with no constructor has no parameters to pair with, so null is
                    // returned.
                    return null;
                }

                Iterable parameters = constructor.getParameters();
                parameters.getClass();
                if (classifierForPart instanceof TypeModel) {
                    Iterable typeArguments = ((TypeModel) classifierForPart).getArguments();
                    Iterator parameterIterator = parameters.iterator();
                    Iterator argumentIterator = typeArguments.iterator();
                    // Parameters and arguments are paired in order and pairing stops at the
                    // shorter list; with 2 parameters and 1 argument, one entry is produced.
                    int size = Math.min(CollectionSizes.sizeOrDefault(parameters, 10),
                            CollectionSizes.sizeOrDefault(typeArguments, 10));
                    ArrayList result = new ArrayList<>(size);

                    while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                        Object nextParameter = parameterIterator.next();
                        Projection typeArgument3 = (Projection) argumentIterator.next();
                        TypeParameterDescriptor genericParameter3 = (TypeParameterDescriptor) nextParameter;

                        TypeArgumentInfo info;
                        // A star projection has no type of its own, so the entry carries null and
                        // only the outer annotations.
                        if (TypeContext.isStarProjection(typeArgument3)) {
                            info = new TypeArgumentInfo(null, enhancedAnnotations, genericParameter3);
                        } else {
                            TypeModel projectionType = TypeContext.projectionType(typeArgument3);
                            // Non-star arguments get the outer annotations merged with the
                            // argument type's own annotations through the resolver context's
                            // annotationMerger.
                            AnnotationSet merged = ((Components) ((ResolverContext) dataAndOpcode.d).components)
                                    .annotationMerger.merge(enhancedAnnotations, projectionType.getAnnotations());
                            info = new TypeArgumentInfo(projectionType, merged, genericParameter3);
                        }
                        result.add(info);
                    }
                    return result;
                } else {
                    // A marker that is not a TypeModel cannot be handled, and the error message
                    // names the marker and its class.
                    StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                            .append(classifierForPart).append(", ");
                    Class markerClass = classifierForPart.getClass();
                    Errors.raiseUnhandled(t_2.l(ReflectionHolder.FACTORY, markerClass, builder));
                    return null;
                }
            }
            case 12: {
                CallableDescriptor ownerFunction = (CallableMemberDescriptor) argument;
                ownerFunction.getClass();
                ValueParameterImpl parameter = (ValueParameterImpl) captured;

                // Looks up the parameter at the captured parameter's index in the given callable,
                // so that callable must have at least index + 1 value parameters or get throws.
                TypeModel type = ((ValueParameterImpl) ownerFunction.getValueParameters().get(parameter.index)).getType();
                type.getClass();
                return type;
            }
            case 13: {
                InputEvent event = (InputEvent) argument;
                ((InputNode) captured).handleEvent(event);
                return UnitValue.INSTANCE;
            }
            case 14: {
                ReflectClass externalClass = (ReflectClass) argument;
                externalClass.getClass();
                f0_2 alreadyScanned = (f0_2) captured;

                // memberAnnotations and propertyConstants are filled through the b0_2 set during
                // the scan below, and all three maps go into the returned result.
                HashMap memberAnnotations = new HashMap<>();
                HashMap propertyConstants = new HashMap<>();
                HashMap annotationDefaults = new HashMap<>();
                com.google.crypto.tink.internal.b0_2 constraintsSet =
                        new com.google.crypto.tink.internal.b0_2(alreadyScanned, memberAnnotations, propertyConstants);

                Class scannedClass = externalClass.klass;
                scannedClass.getClass();

                Method[] declaredMethods = scannedClass.getDeclaredMethods();
                declaredMethods.getClass();
                // Each method's signature is its name followed by a descriptor; for example,
                // foo(int) returning void gives "foo(" + descriptorOf(int) + ")" +
                // descriptorOf(void).
                for (Method method : declaredMethods) {
                    Identifier methodName = Identifier.of(method.getName());
                    StringBuilder builder = new StringBuilder("(");
                    Class[] parameterTypes = method.getParameterTypes();
                    parameterTypes.getClass();
                    for (Class parameterType : parameterTypes) {
                        parameterType.getClass();
                        builder.append(ReflectClassUtils.descriptorOf(parameterType));
                    }
                    StringBuilder withReturn = builder.append(")");
                    Class returnType = method.getReturnType();
                    returnType.getClass();
                    String descriptor = withReturn.append(ReflectClassUtils.descriptorOf(returnType)).toString();
                    String nameString = methodName.asString();
                    nameString.getClass();
                    MemberSignature signature = new MemberSignature(nameString.concat(descriptor));
                    // A fresh visitor per member collects that member's annotations; visitEnd at
                    // the end of each loop body must run before the next member starts.
                    MemberVisitor visitor = new MemberVisitor(constraintsSet, signature);

                    Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                    declaredAnnotations.getClass();
                    for (Annotation annotation : declaredAnnotations) {
                        annotation.getClass();
                        Helpers.visitAnnotation(visitor, annotation);
                    }

                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    parameterAnnotations.getClass();
                    int length = parameterAnnotations.length;
                    // paramIndex is the position in the method's parameter list, so annotations
                    // are reported against the matching parameter.
                    for (int paramIndex = 0; paramIndex < length; paramIndex++) {
                        Annotation[] annotations = parameterAnnotations[paramIndex];
                        annotations.getClass();
                        for (Annotation annotation : annotations) {
                            Class annotationType = ReflectUtil.toJavaClass(ReflectUtil.annotationClass(annotation));
                            ArgumentVisitor argumentVisitor = visitor.visitParameterAnnotation(paramIndex,
                                    ReflectClassUtils.classIdOf(annotationType), new ReflectAnnotationSource(annotation));
                            // A null argument visitor means the annotation is not wanted, and its
                            // arguments are skipped.
                            if (argumentVisitor != null) {
                                Helpers.visitArguments(argumentVisitor, annotation, annotationType);
                            }
                        }
                    }

                    visitor.visitEnd();
                }

                // Constructors all share the special constructor name and always end in ")V",
                // whatever their declaring class.
                Constructor[] declaredConstructors = scannedClass.getDeclaredConstructors();
                declaredConstructors.getClass();
                for (Constructor member12 : declaredConstructors) {
                    Identifier constructorName = SpecialNames.CONSTRUCTOR_NAME;
                    member12.getClass();
                    StringBuilder builder = new StringBuilder("(");
                    Class[] parameterTypes = member12.getParameterTypes();
                    parameterTypes.getClass();
                    for (Class parameterType : parameterTypes) {
                        parameterType.getClass();
                        builder.append(ReflectClassUtils.descriptorOf(parameterType));
                    }
                    String descriptor = builder.append(")V").toString();
                    constructorName.getClass();
                    String nameString = constructorName.asString();
                    nameString.getClass();
                    MemberSignature signature = new MemberSignature(nameString.concat(descriptor));
                    MemberVisitor visitor = new MemberVisitor(constraintsSet, signature);

                    Annotation[] declaredAnnotations = member12.getDeclaredAnnotations();
                    declaredAnnotations.getClass();
                    for (Annotation annotation : declaredAnnotations) {
                        annotation.getClass();
                        Helpers.visitAnnotation(visitor, annotation);
                    }

                    Annotation[][] parameterAnnotations = member12.getParameterAnnotations();
                    parameterAnnotations.getClass();
                    if (parameterAnnotations.length != 0) {
                        // Synthetic leading parameters carry no annotations
                        int offset = member12.getParameterTypes().length - parameterAnnotations.length;
                        int length = parameterAnnotations.length;
                        for (int i = 0; i < length; i++) {
                            Annotation[] annotations = parameterAnnotations[i];
                            annotations.getClass();
                            for (Annotation annotation : annotations) {
                                Class annotationType = ReflectUtil.toJavaClass(ReflectUtil.annotationClass(annotation));
                                ArgumentVisitor argumentVisitor = visitor.visitParameterAnnotation(i + offset,
                                        ReflectClassUtils.classIdOf(annotationType), new ReflectAnnotationSource(annotation));
                                if (argumentVisitor != null) {
                                    Helpers.visitArguments(argumentVisitor, annotation, annotationType);
                                }
                            }
                        }
                    }

                    visitor.visitEnd();
                }

                Field[] declaredFields = scannedClass.getDeclaredFields();
                declaredFields.getClass();
                for (Field field2 : declaredFields) {
                    Identifier fieldName = Identifier.of(field2.getName());
                    Class fieldType = field2.getType();
                    fieldType.getClass();
                    String typeDescriptor = ReflectClassUtils.descriptorOf(fieldType);
                    String nameString = fieldName.asString();
                    nameString.getClass();
                    // Field signatures use name + "#" + type descriptor instead of a parenthesised
                    // form, which keeps them distinct from method and constructor keys.
                    MemberSignature signature = new MemberSignature(nameString + "#" + typeDescriptor);
                    ArrayList fieldAnnotations = new ArrayList<>();

                    Annotation[] declaredAnnotations = field2.getDeclaredAnnotations();
                    declaredAnnotations.getClass();
                    for (Annotation annotation : declaredAnnotations) {
                        annotation.getClass();
                        Class annotationType = ReflectUtil.toJavaClass(ReflectUtil.annotationClass(annotation));
                        ClassIdentifier classId = ReflectClassUtils.classIdOf(annotationType);
                        ReflectAnnotationSource source = new ReflectAnnotationSource(annotation);
                        // Field annotations are gathered into a per-field list through M on the
                        // set's c value rather than through a MemberVisitor.
                        ArgumentVisitor argumentVisitor = ((f0_2) constraintsSet.c).M(classId, source, fieldAnnotations);
                        if (argumentVisitor != null) {
                            Helpers.visitArguments(argumentVisitor, annotation, annotationType);
                        }
                    }

                    // A field is recorded only when it has at least one collected annotation, so
                    // unannotated fields add no empty entries.
                    if (!fieldAnnotations.isEmpty()) {
                        ((HashMap) constraintsSet.b).put(signature, fieldAnnotations);
                    }
                }

                return new AnnotationsAndConstants(memberAnnotations, propertyConstants, annotationDefaults);
            }
            case 15: {
                ((String) argument).getClass();
                // Returns the counter's current value and increments it atomically, so concurrent
                // callers each get a different id; the string is only null-checked.
                return ((AtomicInteger) ((IdCounter) captured).next).getAndIncrement();
            }
            case 16: {
                PlaceableScope scope = (PlaceableScope) argument;
                ArrayList placeables = (ArrayList) captured;
                int counter = placeables.size();
                // Placeables are placed in list order with an index loop, so later ones are placed
                // after earlier ones.
                for (int index = 0; index < counter; index++) {
                    PlaceableScope.place(scope, (Placeable) placeables.get(index));
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                AlignmentOwner child = (AlignmentOwner) argument;
                AlignmentLines updated = (AlignmentLines) captured;
                // Unplaced children contribute nothing. A dirty child is refreshed first so its
                // line values are current before they are copied.
                if (child.isPlaced()) {
                    if (child.getLines().dirty) {
                        child.refresh();
                    }
                    for (Map.Entry lineEntry : (Set<Map.Entry>) child.getLines().lineValues.entrySet()) {
                        // Each of the child's lines is added at the child's inner coordinator,
                        // with the stored value as its position.
                        AlignmentLines.addLine(updated, (AlignmentLine) lineEntry.getKey(),
                                ((Number) lineEntry.getValue()).intValue(), child.getInnerCoordinator());
                    }
                    Coordinator segment = child.getInnerCoordinator().next;
                    segment.getClass();
                    // Walk up to the owner's coordinator, collecting the lines of every level
                    while (!segment.equals(((AlignmentOwner) updated.owner).getInnerCoordinator())) {
                        for (AlignmentLine node : (Set<AlignmentLine>) updated.linesOf(segment).keySet()) {
                            // At each level the line's position is recomputed for that segment
                            // before it is added again.
                            AlignmentLines.addLine(updated, node, updated.positionOf(segment, node), segment);
                        }
                        segment = segment.next;
                        segment.getClass();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                FocusRequest probe = (FocusRequest) argument;
                RequestHandler provider = (RequestHandler) captured;
                provider.handle(probe);
                // Always reports the request as handled once the provider has seen it.
                return Boolean.TRUE;
            }
            case 19: {
                SemanticsItem item = (SemanticsItem) argument;
                ValueMapper tag = (ValueMapper) captured;
                // Applies the captured mapper to the item's stored value.
                return tag.apply(item.value);
            }
            case 20:
                return StateDescriptions.describe((SemanticsItem) argument, (Resources) captured);
            case 21: {
                Configuration configuration = (Configuration) argument;
                b1_2 state = (b1_2) captured;
                // The incoming configuration is copied before it is stored, so later changes to
                // that object do not reach the stored state.
                Configuration copy = new Configuration(configuration);
                androidx.compose.runtime.b0_2 local = AndroidCompositionLocals_androidKt.a;
                state.setValue(copy);
                return UnitValue.INSTANCE;
            }
            case 22: {
                i0_2 context = (i0_2) argument;
                // Wraps the captured handle in an EffectResult; the argument itself is not used.
                return new EffectResult((DisposableHandle) captured, 2);
            }
            case 23:
                // Only the call that flips scheduled from false to true offers a signal; while the
                // flag stays true, later calls return without offering.
                if (DispatchGuard.scheduled.compareAndSet(false, true)) {
                    ((Signal) captured).offer(UnitValue.INSTANCE);
                }
                return UnitValue.INSTANCE;
            case 24: {
                DrawingScope scope = (DrawingScope) argument;
                LayerDrawer argument3 = (LayerDrawer) captured;
                CanvasHandle id = scope.getDrawContext().getCanvas();
                TwoArgFunction prev = argument3.drawBlock;
                // Draws only when the drawer has a block, passing it the current canvas and the
                // draw context's graphics layer.
                if (prev != null) {
                    prev.invoke(id, (DrawLayer) scope.getDrawContext().graphicsLayer);
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                ModuleDescriptor module = (ModuleDescriptor) argument;
                module.getClass();
                // Resolves the captured builtin class by its type name in the module's builtins.
                return module.getBuiltIns().lookupClass(((BuiltinClass) captured).getTypeName());
            }
            case 26: {
                ResultList argument4 = (ResultList) captured;
                argument.getClass();
                // Adds each non-null argument to the captured list; a null argument throws before
                // anything is added.
                argument4.add(argument);
                return UnitValue.INSTANCE;
            }
            case 27: {
                TypeModel type2 = (UnwrappedTypeModel) argument;
                type2.getClass();
                boolean foreignParameter = false;
                // True only for a non-excluded type whose classifier is a type parameter owned by
                // something other than the captured owner.
                if (!TypeUtils.isExcluded(type2)) {
                    OwnerDescriptor typeParameter = (OwnerDescriptor) captured;
                    ClassifierDescriptor classifier = type2.getConstructor().getDeclarationDescriptor();
                    if (classifier instanceof TypeParameterDescriptor
                            && !Equality.areEqual(((TypeParameterDescriptor) classifier).getOwner(), typeParameter)) {
                        foreignParameter = true;
                    }
                }
                return foreignParameter;
            }
            case 28: {
                QualifiedName descriptor = (QualifiedName) argument;
                descriptor.getClass();
                FragmentProvider provider = (FragmentProvider) captured;
                Finder finder = provider.finder;
                StorageManager storageManager = provider.storageManager;
                ((FinderImpl) finder).getClass();
                storageManager.getClass();
                // Creates the package fragment for the given name; the finder and storage manager
                // are only null-checked here.
                return new PackageFragment(provider, descriptor, storageManager);
            }
            default: {
                // Any kind without its own case, including values outside 0 to 28, looks up the
                // captured primitive kind in the module's builtins.
                ModuleDescriptor module = (ModuleDescriptor) argument;
                module.getClass();
                return module.getBuiltIns().lookupPrimitive((PrimitiveKind) captured);
            }
        }
    }
}
