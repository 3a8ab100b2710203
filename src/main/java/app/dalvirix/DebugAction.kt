/*
 * Marker interface that makes each debug action a Credits as well.
 */
package app.dalvirix

import app.ui.nav.Credits

interface DebugAction : Credits
