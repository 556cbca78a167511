package eu.brabetec.dependency

import org.gradle.kotlin.dsl.DependencyHandlerScope

/**
 * Entry point to start creating instances of [Dependency].
 *
 * Aside from being able to set test and kapt dependencies that have the same publisher and version as every other implementation dependency,
 * it is also possible to [group] multiple [Dependency] objects together to further simplify importing the correct dependencies for a project.
 */
@DependencyTagMarker
class DependencyBuilder(
    version: String? = null,
    publisher: String? = null,
    packages: List<String>? = null,
    test: List<String>? = null,
    kapt: String? = null
) : DependencyGroupBuilder(version, publisher, packages, test, kapt) {

    /** Internal collection of all sub-groups of [Dependency], which can deliver the correct packages for the dependency management of Gradle. */
    private val groupBuilders = ArrayList<DependencyGroupBuilder>()

    /**
     * Each group starts from a fresh builder with no defaults, so it does not inherit this
     * builder's version or publisher. Those must be set inside the group block.
     */
    fun group(action: DependencyGroupBuilder.() -> Unit) {
        val builder = DependencyGroupBuilder()
        builder.action()
        groupBuilders.add(builder)
    }

    override fun build(): Pair<List<GradlePackage>, List<(DependencyHandlerScope) -> Unit>> {
        // This builder's own packages and custom come first. Groups follow in the order group was
        // called.
        val (packages, customs) = super.build()

        val allPackages = packages.toMutableList()
        val allCustoms = customs.toMutableList()

        groupBuilders.forEach { builder ->
            val (groupPackages, groupCustoms) = builder.build()
            allPackages.addAll(groupPackages)
            allCustoms.addAll(groupCustoms)
        }

        return Pair(allPackages, allCustoms)
    }

}
