/*
 * Defers one call into the pipeline class a_2 as a Runnable. It captures the pipeline, config,
 * parameter map, wrapper, key and value. When run, it forwards all six to one of two static
 * methods, chosen by kind.
 */
package config.binding;

import com.mbridge.msdk.config.component.base.b_2;

import java.util.Map;

public final class PipelineTask implements Runnable {

    public final com.mbridge.msdk.config.component.pipeline.a_2 pipeline;
    public final b_2 config;
    public final Map params;
    public final com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper;
    public final String key;
    public final String value;
    public final int kind;

    @Override
    public final void run() {
        // Kind 0 calls b. Every other value, including negative ones, falls to the default branch
        // and calls a with the same arguments.
        switch (kind) {
            case 0 -> com.mbridge.msdk.config.component.pipeline.a_2.b(pipeline,config,params,wrapper,key,value);
            default -> com.mbridge.msdk.config.component.pipeline.a_2.a(pipeline,config,params,wrapper,key,value);
        }
    }

    public PipelineTask(com.mbridge.msdk.config.component.pipeline.a_2 pipeline, b_2 config, Map params, com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 wrapper, String key, String value, int kind) {
        this.kind = kind;
        this.pipeline = pipeline;
        this.config = config;
        this.params = params;
        this.wrapper = wrapper;
        this.key = key;
        this.value = value;

    }
}
