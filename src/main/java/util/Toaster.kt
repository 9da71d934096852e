package util

/**
 * The pages' name for ToastPlus.
 */
typealias Toaster = app.toast.ToastPlus
