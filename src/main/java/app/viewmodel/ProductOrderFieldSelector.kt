/*
 * Function object that returns the name field of a product-order line.
 */
package app.viewmodel

import app.order2.ProductOrderData

internal object ProductOrderFieldSelector : Function1<ProductOrderData, String> {
  public override fun invoke(it: ProductOrderData): String = it.name
}
