@file:JvmName("DependencyHandlerScopeKt")

package eu.brabetec.dependency

import org.gradle.kotlin.dsl.DependencyHandlerScope

/**
 * Bridge function to make the dependency management of the Gradle scripts for [Dependency] and for the standard `project()` function call work.
 *
 * Usages will look like this:
 * ```
 * dependencies {
 *      implementation(project(":application"))
 *
 *      use(dependency {
 *          version = "1.0.0"
 *          packages = listOf("first-package", "second-package")
 *      })
 * }
 * ```
 */
fun DependencyHandlerScope.use(dependency: Dependency) {
    dependency.packages.forEach {
        // Only leading or trailing colons are trimmed. For example, ":gradle:7.2.0" becomes
        // "gradle:7.2.0".
        add(it.type, "${it.group}:${it.name}:${it.version}".trim(':'))
    }

    // Custom actions run after all generated packages have been added.
    dependency.customs.forEach {
        it(this)
    }
}
