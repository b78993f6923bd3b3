package ixvelio.app.remove.error

/** A purchase the store refused (the premium screen's subscribe), logged with the store's answer. */
class PurchaseFailedException(message: String) : Exception(message)
