package d.d.c.u.d0;

import java.util.List;
import java.util.Map;

/** Stand-in for the Firestore core FieldFilter (shrunk): field, operator, operand. */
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
        if (operand.value == null) {
            throw new UnsupportedOperationException("This Firestore stand-in has no null filter values");
        }
        boolean listOperand = operator == a.IN || operator == a.NOT_IN || operator == a.ARRAY_CONTAINS_ANY;
        if (listOperand && !(operand.value instanceof List)) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '"
                    + operator.r + "' filters.");
        }
        return new k_2(field, operator, operand);
    }

    /** isInequality. */
    public boolean d() {
        switch (a_4) {
            case LESS_THAN:
            case LESS_THAN_OR_EQUAL:
            case GREATER_THAN:
            case GREATER_THAN_OR_EQUAL:
            case NOT_EQUAL:
            case NOT_IN:
                return true;
            default:
                return false;
        }
    }

    @Override
    boolean matches(String documentId, Map<String, Object> fields) {
        Object value = c.get(documentId, fields);
        if (value == null) return false;
        Object x = operand.value;
        boolean sameType = d0.rank(value) == d0.rank(x);
        switch (a_4) {
            case LESS_THAN:
                return sameType && d0.compare(value, x) < 0;
            case LESS_THAN_OR_EQUAL:
                return sameType && d0.compare(value, x) <= 0;
            case EQUAL:
                return d0.compare(value, x) == 0;
            case NOT_EQUAL:
                return d0.compare(value, x) != 0;
            case GREATER_THAN:
                return sameType && d0.compare(value, x) > 0;
            case GREATER_THAN_OR_EQUAL:
                return sameType && d0.compare(value, x) >= 0;
            case ARRAY_CONTAINS:
                return value instanceof List && contains((List<?>) value, x);
            case ARRAY_CONTAINS_ANY:
                if (value instanceof List) {
                    for (Object wanted : (List<?>) x) {
                        if (contains((List<?>) value, wanted)) return true;
                    }
                }
                return false;
            case IN:
                return contains((List<?>) x, value);
            default:
                return !contains((List<?>) x, value);
        }
    }

    private static boolean contains(List<?> list, Object value) {
        for (Object element : list) {
            if (element != null && d0.compare(element, value) == 0) return true;
        }
        return false;
    }
}
