package c.h.c;

/**
 * Stand-in for androidx core NotificationBuilderWithBuilderAccessor (shrunk name): the type the
 * style hooks of {@link m_2} receive. Its one implementation is {@link n}, which exposes the
 * framework builder.
 */
public interface h_2 {
}
