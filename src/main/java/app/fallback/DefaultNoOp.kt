/*
 * A single shared object implementing NoOpContract, adding no members.
 */
package app.fallback

object DefaultNoOp : NoOpContract
