package androidx.core.app;

/**
 * Stand-in for androidx core NotificationBuilderWithBuilderAccessor: the type the style hooks of
 * {@link NotificationCompat.Style} receive. Its one implementation is {@link NotificationCompatBuilder},
 * which exposes the framework builder.
 */
public interface NotificationBuilderWithBuilderAccessor {
}
