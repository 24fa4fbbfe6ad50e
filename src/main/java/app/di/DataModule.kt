/*
 * Registers TokenStore built with the Android context, ApiErrorParser built from one resolved
 * dependency, and x_2.
 */
package app.di

import auth.storage.TokenStore
import id.x_2
import ui.lifecycle.ApiErrorParser

val DataModule = module {
    single(TokenStore::class) {
        TokenStore(context = androidContext())
    }
    single(ApiErrorParser::class) {
        ApiErrorParser(get())
    }
    single(x_2::class) {
        x_2()
    }
}
