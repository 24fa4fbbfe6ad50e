/*
 * Groups the services used during resolution so they travel as one object; every field is final
 * and set once in the constructor. All services except two come from arguments: kotlinTypeRefiner
 * is always uk.d_2.b and emptyConfig is always yj.h_2.b, so every instance, copies included,
 * shares those two values.
 */
package app.descriptors;

import bl.k_2;

import app.events.o_2;

import lj.l;

import app.descriptor.scope.k0_2;
import app.descriptor.scope.w_2;

/**
 * Holds the shared services that are passed around together during resolution.
 */
public final class ComponentContext {

    public final k_2 storageManager;

    public final jf.b_2 typeResolver;

    public final qg.c_2 moduleRegistry;

    public final fk.e_2 classFinder;

    public final yj.h_2 externalDeclarations;

    public final yk.k_2 errorReporter;

    public final yj.h_2 emptyConfig;

    public final yj.h_2 lookupTracker;

    public final o_2 annotationResolver;

    public final tj.d_2 sourceElementFactory;

    public final g5.h_2 builderProvider;

    public final fk.f_2 supertypeLoader;

    public final k0_2 javaClassDataFinder;

    public final wj.a_2 serializerProtocol;

    /**
     * DeferredComputation case 25 reaches i().i(...).k0() through it.
     */
    public final w_2 functionMapping;

    public final l languageVersionSettings;

    /**
     * DeferredComputation cases 0 and 1 call b on it with a lazily computed x_2 and the
     * annotations.
     */
    public final xj.c_2 annotationsLoader;

    public final ek.c_2 constantPool;

    public final xj.o_2 memberDeserializer;

    public final NoOpResolver declarationProvider;

    public final dl.k_2 exceptionHandler;

    public final xj.w_2 contractDeserializer;

    public final fk.f_2 extraSupertypes;

    public final uk.e_2 kotlinTypeRefiner;

    /**
     * Parameters are positional and several share a type, such as the two yj.h_2 and the two
     * fk.f_2 arguments, so swapping neighbors still compiles. The field-by-field copy in
     * DeferredComputation case 21 must follow the same order whenever this list changes.
     */
    public ComponentContext(
            k_2 storageManager,
            jf.b_2 typeResolver,
            qg.c_2 moduleRegistry,
            fk.e_2 classFinder,
            yj.h_2 externalDeclarations,
            yk.k_2 errorReporter,
            yj.h_2 lookupTracker,
            o_2 annotationResolver,
            tj.d_2 sourceElementFactory,
            g5.h_2 builderProvider,
            fk.f_2 supertypeLoader,
            k0_2 javaClassDataFinder,
            wj.a_2 serializerProtocol,
            w_2 functionMapping,
            l languageVersionSettings,
            xj.c_2 annotationsLoader,
            ek.c_2 constantPool,
            xj.o_2 memberDeserializer,
            NoOpResolver declarationProvider,
            dl.k_2 exceptionHandler,
            xj.w_2 contractDeserializer,
            fk.f_2 extraSupertypes) {

        // Read from a static before any field is assigned, so the refiner is never taken from a
        // caller.
        uk.a_2 kotlinTypeRefiner = uk.d_2.b;

        this.storageManager = storageManager;
        this.typeResolver = typeResolver;
        this.moduleRegistry = moduleRegistry;
        this.classFinder = classFinder;
        this.externalDeclarations = externalDeclarations;
        this.errorReporter = errorReporter;
        this.lookupTracker = lookupTracker;
        this.annotationResolver = annotationResolver;
        this.sourceElementFactory = sourceElementFactory;
        this.supertypeLoader = supertypeLoader;
        this.javaClassDataFinder = javaClassDataFinder;
        this.serializerProtocol = serializerProtocol;
        this.functionMapping = functionMapping;
        this.languageVersionSettings = languageVersionSettings;
        this.annotationsLoader = annotationsLoader;
        this.constantPool = constantPool;
        this.memberDeserializer = memberDeserializer;
        this.declarationProvider = declarationProvider;
        this.exceptionHandler = exceptionHandler;
        this.contractDeserializer = contractDeserializer;
        this.extraSupertypes = extraSupertypes;
        // Assignment order has no effect, since no step reads another field.
        this.builderProvider = builderProvider;
        this.kotlinTypeRefiner = kotlinTypeRefiner;
        this.emptyConfig = yj.h_2.b;
    }
}
