package eu.brabetec.dependency

import org.gradle.kotlin.dsl.DependencyHandlerScope

private const val IMPLEMENTATION = "implementation"
private const val TEST = "testImplementation"
private const val KAPT = "kapt"

/**
 * Builder for specific groupings of [GradlePackage] objects, which are contained in the [Dependency] object.
 *
 * It is possible to directly create an instance of [DependencyGroupBuilder] using the [version], [publisher], [packages], [test] and [kapt] properties,
 * although accessing the properties manually is possible without issues as well.
 * The benefit of the constructor though, is to provide default values, so a single group can have all the appropriate dependencies for a project.
 *
 * At the moment it is only possible to set the version and the publisher as global values.
 *
 * Example usage of the created [DependencyGroupBuilder] object:
 * ```
 * DependencyGroupBuilder(
 *      publisher = "com.android",
 *      version = "7.2.0",
 *      packages = listOf("gradle", "manifest-merger"),
 *      test = listOf("easy-mock"),
 *      kapt = "tools"
 * )
 * ```
 */
@DependencyTagMarker
open class DependencyGroupBuilder(version: String? = null, publisher: String? = null, packages: List<String>? = null, test: List<String>? = null, kapt: String? = null) {

    /** The version of the packages pulled in by this group builder. */
    var version: String? = version

    /** The publisher of the packages that belong to the specified version. */
    var publisher: String? = publisher

    /** Packages with an `implementation` dependency. */
    var packages: List<String>? = packages

    /** Packages with a `testImplementation` dependency. */
    var test: List<String>? = test

    /** Packages with a `kapt` dependency. */
    var kapt: String? = kapt

    /** Internal store of a custom action for the [Dependency] return object. */
    private var custom: ((DependencyHandlerScope) -> Unit)? = null

    /** Converts all the given data into a list of packages and a list of custom functions, needed inside the [Dependency] object. */
    internal open fun build(): Pair<List<GradlePackage>, List<(DependencyHandlerScope) -> Unit>> {
        val allPackages = ArrayList<GradlePackage>()

        // Packages are added in a fixed order: implementation, then test, then kapt. use()
        // registers them in the same order.
        addPackages(allPackages, IMPLEMENTATION, packages)
        addPackages(allPackages, TEST, test)
        // The single kapt name is wrapped in a list so it can share addPackages. A null kapt adds
        // nothing.
        addPackages(allPackages, KAPT, kapt?.let { listOf(it) })

        // listOfNotNull turns an unset custom into an empty list rather than a null entry.
        return Pair(allPackages, listOfNotNull(custom))
    }

    /** Adds all of the gives [packages] with the given [type], the internal [publisher] and [version] to the [target] [MutableList] of [GradlePackage] objects. */
    private fun addPackages(target: MutableList<GradlePackage>, type: String, packages: List<String>?) {
        // A null or empty list adds nothing.
        packages?.forEach {
            // A null publisher or version becomes an empty string. use() trims the leftover
            // colons, so a null version gives "com.android:gradle".
            target.add(GradlePackage(type, publisher ?: "", it, version ?: ""))
        }
    }

    /** Allows the possibility for a way of manually creating [GradlePackage] objects in a list. */
    fun custom(action: DependencyHandlerScope.() -> Unit) {
        // Only the last custom call is kept, because each call overwrites the earlier one.
        custom = action
    }

}
