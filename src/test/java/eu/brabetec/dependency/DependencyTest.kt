/*
 * Checks a dependency-declaration builder against an in-memory Gradle project. Each test builds a
 * declaration with dependency, applies it with use on one DependencyHandlerScope, then reads back
 * each configuration through declared. JUnit makes a new instance per test, so every test starts
 * with fresh, empty configurations. The expected strings cover which configuration each list goes
 * to, the order of own packages, groups and custom blocks, and how an unset publisher or version
 * is dropped.
 */
package eu.brabetec.dependency

import org.gradle.api.Project
import org.gradle.kotlin.dsl.DependencyHandlerScope
import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DependencyTest {

    /**
     * The three configurations are created first because Gradle rejects adding to a configuration
     * that does not exist.
     */
    private val project: Project = ProjectBuilder.builder().build().also { project ->
        listOf("implementation", "testImplementation", "kapt").forEach { project.configurations.create(it) }
    }

    /**
     * The builder and any custom block add through this one scope, so their dependencies end up
     * where declared reads them.
     */
    private val scope = DependencyHandlerScope(project.dependencies)

    /** The dependencies declared in the [configuration], in order, as `group:name:version`. */
    private fun declared(configuration: String) = project.configurations.getByName(configuration).dependencies
        .map { listOfNotNull(it.group, it.name, it.version).joinToString(":") }

    @Test
    fun `packages land in their configurations`() {
        scope.use(dependency {
            publisher = "com.android"
            version = "7.2.0"
            packages = listOf("gradle", "manifest-merger")
            test = listOf("easy-mock")
            kapt = "tools"
        })

        assertEquals(listOf("com.android:gradle:7.2.0", "com.android:manifest-merger:7.2.0"), declared("implementation"))
        assertEquals(listOf("com.android:easy-mock:7.2.0"), declared("testImplementation"))
        assertEquals(listOf("com.android:tools:7.2.0"), declared("kapt"))
    }

    @Test
    fun `groups follow the own packages in call order with their own publisher and version`() {
        scope.use(dependency {
            publisher = "com.android"
            version = "7.2.0"
            packages = listOf("gradle")
            group {
                publisher = "org.jetbrains.kotlin"
                version = "1.3.31"
                packages = listOf("kotlin-stdlib")
            }
            group {
                publisher = "junit"
                packages = listOf("junit")
            }
        })

        // The junit group sets no version and does not take the outer 7.2.0, so its entry has two
        // parts.
        assertEquals(listOf("com.android:gradle:7.2.0", "org.jetbrains.kotlin:kotlin-stdlib:1.3.31", "junit:junit"), declared("implementation"))
    }

    @Test
    fun `only the last custom runs, on the same scope, after the generated packages`() {
        val scopes = ArrayList<DependencyHandlerScope>()
        scope.use(dependency {
            publisher = "com.android"
            version = "7.2.0"
            packages = listOf("gradle")
            custom { add("implementation", "first:custom:1.0") }
            custom {
                scopes.add(this)
                add("implementation", "last:custom:1.0")
            }
        })

        // single fails if the first custom block also ran, and assertSame checks that the block
        // was given this test's own scope.
        assertSame(scope, scopes.single())
        assertEquals(listOf("com.android:gradle:7.2.0", "last:custom:1.0"), declared("implementation"))
    }

    @Test
    fun `unset values leave no stray colon and unset lists add nothing`() {
        scope.use(dependency {
            publisher = "com.android"
            packages = listOf("gradle")
            group {
                version = "7.2.0"
                test = listOf("gradle")
            }
        })

        assertEquals(listOf("com.android:gradle"), declared("implementation"))
        // The group sets no publisher, and declared skips null parts, so the entry has no leading
        // colon.
        assertEquals(listOf("gradle:7.2.0"), declared("testImplementation"))
        assertEquals(emptyList<String>(), declared("kapt"))
    }

}
