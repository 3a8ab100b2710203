package section2

/**
 * What the section view model asks its fragment to do: refresh, scroll, log in, show a template
 * or a message.
 */
interface SectionAction
