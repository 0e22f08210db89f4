package unnamed

internal enum class ButtonStyle {
    PRIMARY
}
