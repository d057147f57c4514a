/*
 * Values that PreviewHelper.showAd emits while a rewarded ad is loaded and shown.
 */
package app.callbacks

enum class AdLoadState {
    LOADING,
    SHOWING,
    GRANTED,
    CANCELLED,
    FAILED
}
