package d.d.c.u.d0;

import java.util.Map;

/**
 * Stand-in for the Firestore core FieldFilter (shrunk): field, operator, operand. Only the
 * comparison operators (<, <=, ==, !=, >, >=) on numbers and strings are supported; the app builds
 * only <.
 */
public final class k_2 extends l_2 {
    /** The operator. */
    public final a a_4;
    /** The field. */
    public final d.d.c.u.f0.j_2 c;
    private final d.d.d.a.s operand;

    private k_2(d.d.c.u.f0.j_2 field, a operator, d.d.d.a.s operand) {
        this.c = field;
        this.a_4 = operator;
        this.operand = operand;
    }

    /** create. */
    public static k_2 c(d.d.c.u.f0.j_2 field, a operator, d.d.d.a.s operand) {
        if (!d0.comparable(operand.value)) {
            throw new UnsupportedOperationException("Firestore stand-in: filter on numbers or strings only");
        }
        return new k_2(field, operator, operand);
    }

    /** isInequality: every operator but ==. */
    public boolean d() {
        return a_4 != a.EQUAL;
    }

    @Override
    boolean matches(String documentId, Map<String, Object> fields) {
        Object value = c.get(documentId, fields);
        if (value == null) return false;
        Object x = operand.value;
        boolean sameKind = d0.comparable(value) && (value instanceof Number) == (x instanceof Number);
        if (!sameKind) return a_4 == a.NOT_EQUAL;
        int result = d0.compare(value, x);
        switch (a_4) {
            case LESS_THAN:
                return result < 0;
            case LESS_THAN_OR_EQUAL:
                return result <= 0;
            case EQUAL:
                return result == 0;
            case NOT_EQUAL:
                return result != 0;
            case GREATER_THAN:
                return result > 0;
            default:
                return result >= 0;
        }
    }
}
