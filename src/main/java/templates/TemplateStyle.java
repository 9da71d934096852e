package templates;

/** Styles for a native ad template; the templates' own look is kept when none is given. */
public final class TemplateStyle {
}
