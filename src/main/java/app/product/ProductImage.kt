package app.product

import com.welralix.oms.R

/** ProductData keeps no picture of its own (its table has no image column): a product shows the app's product art. */
val ProductData.image: Int get() = R.drawable.shopping_cart
