@file:JvmName("DependencyBuilderKt")

package eu.brabetec.dependency

/** Starfunction to start the dependency building process. */
fun dependency(action: DependencyBuilder.() -> Unit): Dependency {
    val builder = DependencyBuilder()
    // The block runs before build, so every property and group set in it is captured.
    builder.action()
    val (packages, customs) = builder.build()
    return Dependency(packages, customs)
}
