/*
 * Lists template identifiers, each carrying in templateName the lowercase snake_case form of its
 * constant name. The entries after the HOROSCOPE pair form a separate group whose names all end in
 * _static.
 */
package com.evdarix.courrierinternationallemag.features.editorial

enum class TemplateUrlId(val templateName: String) {
    ELEMENT("element"),
    RUBRIC("rubric"),
    REVEIL("reveil"),
    WEEKEND("weekend"),
    LIVE("live"),
    SOURCE("source"),
    SOURCES_COUNTRY("sources_country"),
    EXPAT("expat"),
    ALL_ARTICLES("all_articles"),

    HOROSCOPE_DATE("horoscope_date"),
    HOROSCOPE_SIGN("horoscope_sign"),

    // STATIC
    REVEIL_STATIC("reveil_static"),
    WEEKEND_STATIC("weekend_static"),
    STORIES_STATIC("stories_static"),
    SOURCES_STATIC("sources_static"),
    SOURCES_COUNTRIES_STATIC("sources_countries_static"),
    COUNTRIES_STATIC("countries_static"),
    DEPECHES_STATIC("depeches_static"),
    HOROSCOPE_STATIC("horoscope_static");
}
