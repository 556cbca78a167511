package eu.brabetec.dependency

/** Annotation for preventing DSL markers from colliding. */
@DslMarker
annotation class DependencyTagMarker
