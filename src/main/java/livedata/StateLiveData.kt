/*
 * A MutableLiveData that always holds a value: it starts with one and is only set, so reading it
 * needs no null check (the form fields and flags of the login, join and password-reset screens).
 * Missing from the first commit, where its callers name it StateLiveData and MutableStateValue.
 */
package livedata

import androidx.lifecycle.MutableLiveData

open class StateLiveData<T>(initialValue: T) : MutableLiveData<T>(initialValue) {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
