/*
 * Marks an object that exposes page Metadata to its callers.
 */
package app.ui.nav

import ch.blick.news.news.data.page.Metadata

interface MetadataHolder {
    val metadata: Metadata
}
