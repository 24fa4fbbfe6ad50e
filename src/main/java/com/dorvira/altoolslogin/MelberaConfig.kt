package com.dorvira.altoolslogin

import androidx.annotation.Keep
import melbera.login.model.ServerEnvironment as ProductFlavor

/**
 * @param productFlavor
 *  [ProductFlavor] 에 있는 값 중 하나.
 */
@Keep
class MelberaConfig(
  val clientId: String,
  val appNameForUserAgent: String,
  val ncsKey: String,
  val kakaoAuthScheme: String,
  productFlavor: String,
) {
  /**
   * [ProductFlavor] 에 있는 값 중 하나.
   */
  val productFlavor: ProductFlavor = ProductFlavor.valueOf(productFlavor.uppercase())
}
