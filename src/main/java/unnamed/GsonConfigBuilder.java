package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Collects Gson settings and turns them into a Gson instance in create(). Most settings are fixed
 * in the field initializers and the constructor; serializeNulls and the contents of the maps,
 * lists and deque remain mutable. create() orders the user factories and hierarchy factories into
 * one list, adds date adapters when a style differs from the default, and passes copies of each
 * collection to the Gson constructor.
 */
public final class GsonConfigBuilder {
    public final Excluder excluder = Excluder.d;
    public final NamingPolicy fieldNamingPolicy = NamingPolicy.DEFAULT;
    public final NamingStrategy fieldNamingStrategy = NamingStrategy.IDENTITY;
    public final HashMap instanceCreators = new HashMap();
    public final ArrayList factories = new ArrayList();
    public final ArrayList hierarchyFactories = new ArrayList();
    public boolean serializeNulls = false;
    public final int dateStyle;
    public final int timeStyle;
    public final boolean complexMapKeySerialization;
    public final SerializationPolicy longSerializationPolicy;
    public final boolean htmlSafe;
    public final NumberStrategy objectToNumberStrategy;
    public final NumberStrategy numberToNumberStrategy;
    public final ArrayDeque<ReflectionFilter> reflectionFilters;

    public GsonConfigBuilder() {
        // 2 is the value create() treats as the default style, so these two fields decide whether
        // date adapters are added.
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.complexMapKeySerialization = true;
        this.longSerializationPolicy = Gson.m;
        this.htmlSafe = true;
        this.objectToNumberStrategy = Gson.o;
        this.numberToNumberStrategy = Gson.p;
        this.reflectionFilters = new ArrayDeque<>();
    }

    public final Gson create() {
        ArrayList list = this.factories;
        int size = list.size();
        ArrayList list2 = this.hierarchyFactories;
        // The capacity leaves room for both factory lists plus up to three date adapters.
        ArrayList arrayList = new ArrayList(list2.size() + size + 3);
        arrayList.addAll(list);
        // Example: factories [A, B] and hierarchy factories [H1, H2] become [B, A, H2, H1]. The
        // most recently added factory in each group comes first, and plain factories come before
        // hierarchy ones.
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(list2);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        boolean sqlTypesSupported = com.google.gson.internal.sql.a.a;
        // Date adapters are only registered for non-default styles
        if (this.dateStyle != 2 || this.timeStyle != 2) {
            AdapterFactory dateAdapter = DefaultDateTypeAdapter.a.b.a(this.dateStyle, this.timeStyle);
            AdapterFactory otherSqlAdapter = null;
            AdapterFactory sqlAdapter = null;
            if (sqlTypesSupported) {
                AdapterFactory createdSqlAdapter = com.google.gson.internal.sql.a.c.a(this.dateStyle, this.timeStyle);
                otherSqlAdapter = com.google.gson.internal.sql.a.b.a(this.dateStyle, this.timeStyle);
                sqlAdapter = createdSqlAdapter;
            }
            // The date adapter goes in first, followed by the two SQL adapters in that order, and
            // those two are added only when sqlTypesSupported is true.
            arrayList.add(dateAdapter);
            if (sqlTypesSupported) {
                arrayList.add(sqlAdapter);
                arrayList.add(otherSqlAdapter);
            }
        }
        // Fresh copies of instanceCreators, factories, hierarchyFactories and reflectionFilters
        // are passed, so later changes to this builder's collections do not reach the returned
        // Gson. The ordered list goes in alongside the copies that keep the original order.
        return new Gson(this.excluder, this.fieldNamingStrategy, new HashMap(this.instanceCreators), this.serializeNulls, this.complexMapKeySerialization, this.longSerializationPolicy, this.htmlSafe, this.fieldNamingPolicy, new ArrayList(list), new ArrayList(list2), arrayList, this.objectToNumberStrategy, this.numberToNumberStrategy, new ArrayList(this.reflectionFilters));
    }
}
