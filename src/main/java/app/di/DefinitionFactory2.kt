/*
 * Implements a two-argument function whose behaviour is picked by a kind number fixed at
 * construction. Kinds 0 to 4 treat expr as a gi.b_2 scope and build login objects, or a Retrofit
 * instance, from what scope.b returns for each needed class. Kinds 5 to 20 are small operations on
 * the two arguments, such as indexing, joining text, counting, or collecting x1 elements. Any
 * other kind computes a capped exponential backoff. A mismatched argument type makes the casts
 * throw.
 */
package app.di

import account.api.AccountStore
import account.api.LoginFlow
import account.api.LogoutFlow
import account.api.SessionStore
import account.api.SsoTokenRepository
import melbera.login.model.ServerEnvironment
import android.content.Context
import android.os.Bundle
import app.auth.social.ErrorDialogShower
import app.auth.social.SsoLoginFlow
import app.login.LoginManager
import app.network2.SsoTokenApi
import cg.p_2
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.tortedor.R
import com.inmobi.media.Hc
import com.inmobi.media.pi
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import ee.s
import job.state.x1
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import client.plugins.l0_2

class DefinitionFactory2(
  @JvmField val kind: Int,
) : p_2<Any?, Any?, Any?> {
  /**
   * Gives kind 21, which matches no listed branch and so runs the backoff case at the end.
   */
  constructor(config: l0_2) : this(21)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(expr: Any?, left: Any?): Any? {
    return when (kind) {
      0 -> {
        // expr must be a gi.b_2; each dependency is fetched by its class through b with two null
        // arguments and cast to that class.
        val scope = expr as gi.b_2
        SsoLoginFlow(
          scope.b(null, null, SsoTokenRepository::class) as SsoTokenRepository,
          scope.b(null, null, LoginFlow::class) as LoginFlow,
        )
      }
      1 -> {
        val scope = expr as gi.b_2
        AccountStore(
          scope.b(null, null, Context::class) as Context,
          scope.b(null, null, MelberaConfig::class) as MelberaConfig,
        )
      }
      2 -> {
        val scope = expr as gi.b_2
        // Needs five dependencies, among them the SsoLoginFlow type built by kind 0 and the
        // AccountStore type built by kind 1.
        LoginManager(
          scope.b(null, null, SsoLoginFlow::class) as SsoLoginFlow,
          scope.b(null, null, ErrorDialogShower::class) as ErrorDialogShower,
          scope.b(null, null, AccountStore::class) as AccountStore,
          scope.b(null, null, LogoutFlow::class) as LogoutFlow,
          scope.b(null, null, SessionStore::class) as SessionStore,
        )
      }
      3 -> {
        val scope = expr as gi.b_2
        SsoTokenRepository(
          scope.b(null, null, MelberaConfig::class) as MelberaConfig,
          scope.b(null, null, SsoTokenApi::class) as SsoTokenApi,
        )
      }
      4 -> {
        // Auth API client; the base URL depends on the product flavor.
        val scope = expr as gi.b_2
        val context = scope.b(null, null, Context::class) as Context
        val config = scope.b(null, null, MelberaConfig::class) as MelberaConfig
        // The OkHttpClient lookup passes HttpQualifiers.authClient in the second argument, where
        // the other lookups pass null.
        val builder = Retrofit.Builder()
          .client(scope.b(null, HttpQualifiers.authClient, OkHttpClient::class) as OkHttpClient)
          .addConverterFactory(MoshiConverterFactory.create(scope.b(null, null, id.x_2::class) as id.x_2))
        // Only ServerEnvironment.STORE picks the store URL; every other flavor value falls to the
        // qa URL.
        val resId = when (config.productFlavor) {
          ServerEnvironment.STORE -> R.string.al_estoneid_auth_api_store_base_url
          else -> R.string.al_estoneid_auth_api_qa_base_url
        }
        val string = context.getString(resId)
        // Retrofit's baseUrl throws IllegalArgumentException unless the resource string parses as
        // an http or https URL whose path ends in '/'.
        builder.baseUrl(string).build()
      }
      // Returns the character at index left, e.g. "abc" with 1 gives 'b'; an index outside 0 until
      // length throws IndexOutOfBoundsException.
      5 -> (expr as CharSequence)[left as Int]
      6 -> (expr as s).a[left as Int]
      7 -> Hc.a(expr as Bundle?, left as String?)
      8 -> pi.a(expr as String?, left as Map<String, String>?)
      9 -> TimeoutConfigurations.a(expr as JSONObject?, left as Int)
      // Passes expr through as a Boolean and ignores left; a null or non-Boolean expr throws on
      // the cast.
      10 -> expr as Boolean
      // Kinds 11 and 12 run the same plus call and differ only in their number.
      11 -> (expr as rf.g).plus(left as rf.e_2)
      12 -> (expr as rf.g).plus(left as rf.e_2)
      13 -> {
        val text = expr as String
        val element = left as rf.e_2
        // Builds a comma-separated list one element at a time: "" with A gives "A", then "A" with
        // B gives "A, B"; the empty check avoids a leading separator.
        if (text.length == 0) element.toString() else text + ", " + element
      }
      14 -> {
        // Keeps the interceptor element at the end of the combined context.
        val acc = expr as rf.g
        val element = left as rf.e_2
        var result: rf.g = element
        val removed = acc.minusKey(element.key)
        val empty = rf.h_2.a
        // rf.h_2.a is compared by reference; when nothing is left after minusKey, the result is
        // the element alone.
        if (removed !== empty) {
          val interceptorKey = rf.d_2.a
          val interceptor = removed.get(interceptorKey) as og.x_2?
          if (interceptor == null) {
            // With no entry under rf.d_2.a, rf.b_2 gets the element first and the remainder
            // second.
            result = rf.b_2(element, removed)
          } else {
            val rest = removed.minusKey(interceptorKey)
            // With an entry under rf.d_2.a, that entry is the first argument of the outer rf.b_2
            // and the element sits inside it: nothing else left gives b_2(interceptor, element),
            // otherwise b_2(interceptor, b_2(element, rest)).
            result = if (rest === empty) {
              rf.b_2(interceptor, result)
            } else {
              rf.b_2(interceptor, rf.b_2(element, rest))
            }
          }
        }
        result
      }
      // Plain == equality, so it calls equals and treats two nulls as equal.
      15 -> expr == left
      16 -> (expr as Int) + 1
      17 -> {
        val element = left as rf.e_2
        var result = expr
        if (element is x1) {
          // A non-Int expr, null included, counts as 1.
          val count = (expr as? Int) ?: 1
          // E.g. expr 2 with an x1 gives 3, expr 0 gives the element itself, and a non-x1 element
          // leaves expr unchanged.
          result = if (count == 0) element else count + 1
        }
        result
      }
      18 -> {
        // Keeps the first non-null value: a non-null expr is returned as is, otherwise left is
        // taken only if it is an x1, so over repeated calls the earliest x1 wins.
        var found = expr as x1?
        if (found == null) {
          found = if (left is x1) left else null
        }
        found
      }
      19 -> {
        val state = expr as tg.x_2
        val element = left as rf.e_2
        if (element is x1) {
          val context = state.a
          val value = element.Q()
          val values = state.b
          val index = state.d
          // Q() and the element are written at the same index d before d advances, keeping state.b
          // and state.c aligned; the slot at d must already exist or the write throws.
          values[index] = value
          val elements = state.c
          state.d = index + 1
          elements[index] = element
        }
        state
      }
      // Ignores both arguments and returns the same mf.a0_2.a value each time.
      20 -> mf.a0_2.a
      else -> {
        // Exponential backoff delay, capped at 60 seconds.
        val attempt = left as Int
        // Doubles from one second: attempt 1 gives 1000, 3 gives 4000, 7 would give 64000 and is
        // capped to 60000; attempt 0 gives 500, and a huge attempt makes pow infinite, which
        // toLong turns into Long.MAX_VALUE before the cap.
        val delay = Math.min((Math.pow(2.0, (attempt - 1).toDouble()) * 1000L).toLong(), 60000L)
        // Only left is read in this case; the delay is added to the value returned by
        // gg.d_2.b.i().
        gg.d_2.b.i() + delay
      }
    }
  }
}
