// Stands in for the maker's RPC library (sz.twohundredfortynineifsyiz_2): marks a call as an HTTP POST
// whose parameters go to the body, like net.rpc.http.annotation.Post.
package sz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface twohundredfortynineifsyiz_2 {
}
