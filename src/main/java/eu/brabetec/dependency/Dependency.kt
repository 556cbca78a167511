package eu.brabetec.dependency

import org.gradle.kotlin.dsl.DependencyHandlerScope

/**
 * Internal representation of the groups of packages.
 *
 * [packages] contains the packages that are setup automatically for Gradle. If any other specification is required, then the [customs] variable should be used.
 * The [customs] is a list of functions that have access to the Gradle `dependencies { }` DSL and which can then describe the packages in whatever way it is needed.
 */
data class Dependency(
    internal val packages: List<GradlePackage>,
    internal val customs: List<(DependencyHandlerScope) -> Unit>
)
