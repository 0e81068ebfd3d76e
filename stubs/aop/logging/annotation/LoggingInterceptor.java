// Stand-in for the maker's AOP logging annotation (not served): marks a method whose calls a
// build-time aspect would log; no aspect is woven here, so the mark has no effect on the call.
package aop.logging.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface LoggingInterceptor {
}
