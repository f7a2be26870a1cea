package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;
import com.google.firestore.v1.Value;

import java.util.Map;

/**
 * Stand-in for the Firestore core FieldFilter (shrunk members c, d): field, operator, operand. Only
 * the comparison operators (<, <=, ==, !=, >, >=) on numbers and strings are supported; the app
 * builds only <.
 */
public final class FieldFilter extends Filter {
    public final Operator operator;
    /** The field. */
    public final FieldPath c;
    private final Value operand;

    private FieldFilter(FieldPath field, Operator operator, Value operand) {
        this.c = field;
        this.operator = operator;
        this.operand = operand;
    }

    /**
     * Unlike Firestore, which takes operands of any type, this throws
     * UnsupportedOperationException whenever Query.comparable rejects the operand, whatever the
     * operator.
     */
    public static FieldFilter create(FieldPath field, Operator operator, Value operand) {
        if (!Query.comparable(operand.value)) {
            throw new UnsupportedOperationException("Firestore stand-in: filter on numbers or strings only");
        }
        return new FieldFilter(field, operator, operand);
    }

    /** isInequality: every operator but ==. */
    public boolean d() {
        return operator != Operator.EQUAL;
    }

    @Override
    boolean matches(String documentId, Map<String, Object> fields) {
        Object value = c.get(documentId, fields);
        if (value == null) return false;
        Object x = operand.value;
        boolean sameKind = Query.comparable(value) && (value instanceof Number) == (x instanceof Number);
        if (!sameKind) return operator == Operator.NOT_EQUAL;
        int result = Query.compare(value, x);
        switch (operator) {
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
