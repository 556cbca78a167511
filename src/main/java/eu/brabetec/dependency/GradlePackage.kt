package eu.brabetec.dependency

/** Detailed information about a package that can be used in a `Gradle` build file. */
data class GradlePackage(
    internal val type: String,
    internal val group: String,
    internal val name: String,
    internal val version: String
)
