package app.billing

/** The store a product or purchase comes from. */
enum class Store {
    Google,
    Ru
}
