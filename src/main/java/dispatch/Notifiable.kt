/*
 * Declares a single callback, notifyChanged, which implementers provide.
 */
package dispatch

interface Notifiable {
  fun notifyChanged()
}
