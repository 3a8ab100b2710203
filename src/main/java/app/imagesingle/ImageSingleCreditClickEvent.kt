/*
 * Widget event carrying the credit link and the view model whose credit was clicked.
 */
package app.imagesingle

import app.net.target.Link

data class ImageSingleCreditClickEvent(
  val link: Link,
  val viewModel: ImageSingleViewModel)
: ImageSingleWidget
