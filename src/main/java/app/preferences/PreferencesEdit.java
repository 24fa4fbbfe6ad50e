/*
 * Wraps a one-argument block as a two-argument step that runs in one of two modes, fixed by which
 * constructor was used. In one mode the argument arrives through create; in the other a value
 * stored at construction is passed on. invoke never runs the block on the receiver: it builds a
 * fresh instance through create and calls invokeSuspend on that copy, and every path returns
 * z_2.a.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import ki.z_2;

import qi.i_2;

import rl.u_2;

import xi.l;
import xi.p_2;

// kind 0 passes the edited MutablePreferences to the block, kind 1 passes the value given at construction
public final class PreferencesEdit extends i_2 implements p_2 {
    /**
     * Set only by the constructors: the two-argument one sets 0 and the three-argument one sets 1.
     * Every method switches on it.
     */
    public final int kind;
    public final l block;
    /**
     * Not final because create fills it in for kind 0 after construction; kind 1 sets it once in
     * its constructor.
     */
    public Object value;

    public PreferencesEdit(l block, Object value, oi.c_2 continuation) {
        super(2, continuation);
        this.kind = 1;
        this.block = block;
        this.value = value;
    }

    @Override
    public final oi.c_2 create(Object value, oi.c_2 completion) {
        switch (this.kind) {
            case 0:
                {
                    PreferencesEdit edit = new PreferencesEdit(this.block, completion);
                    edit.value = value;
                    return edit;
                }
            default:
                return new PreferencesEdit(this.block, this.value, completion);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    PreferencesEdit result = (PreferencesEdit) create((MutablePreferences) p1, (oi.c_2) p2);
                    z_2 unit = z_2.a;
                    result.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    PreferencesEdit result2 = (PreferencesEdit) create((u_2) p1, (oi.c_2) p2);
                    z_2 unit = z_2.a;
                    result2.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Called on the incoming obj before the block runs; whatever the block returns
                    // is discarded.
                    ki.a_2.e(obj);
                    MutablePreferences preferences = (MutablePreferences) this.value;
                    this.block.invoke(preferences);
                    return z_2.a;
                }
            default:
                {
                    ki.a_2.e(obj);
                    this.block.invoke(this.value);
                    return z_2.a;
                }
        }
    }

    /**
     * value stays null until create supplies it, so calling invokeSuspend on this instance
     * directly would hand the block null.
     */
    public PreferencesEdit(l block, oi.c_2 continuation) {
        super(2, continuation);
        this.kind = 0;
        this.block = block;
    }
}
