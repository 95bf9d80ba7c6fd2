package kotlin

/**
 * Marks builder parameters, functions and properties for builder type inference.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class BuilderInference
