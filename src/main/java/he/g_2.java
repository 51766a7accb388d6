package he;

import io.reactivex.functions.Consumer;

public interface g_2<T> extends Consumer<T> {
}
