// Stand-in for ButterKnife 7's @Bind, which MainActivity uses beside ButterKnife 8 (its MainActivity_ViewBinding does the binding).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
