/*
 * Renames list, header, sub and sup tags to _custom variants by plain string replacement, and with
 * normalizeParagraph set, turns paragraph breaks into br tags.
 */
package app.text

class HtmlTagConverter {

  fun toCustomTags(
      htmlString: String,
      normalizeParagraph: Boolean
  ): String {
    // Opening patterns omit '>' so attributes survive: '<ol start=3>' becomes '<ol_custom
    // start=3>'; closing patterns include it.
    return htmlString
        // process list tags (ul, ol, li)
        .replace("<ul", "<ul_custom")
        .replace("</ul>", "</ul_custom>")
        .replace("<ol", "<ol_custom")
        .replace("</ol>", "</ol_custom>")
        .replace("<li", "<li_custom")
        .replace("</li>", "</li_custom>")
        // process header tags (h1, h2, h3, h4, h5, h6)
        .replace("<h1", "<h1_custom")
        .replace("</h1>", "</h1_custom>")
        .replace("<h2", "<h2_custom")
        .replace("</h2>", "</h2_custom>")
        .replace("<h3", "<h3_custom")
        .replace("</h3>", "</h3_custom>")
        .replace("<h4", "<h4_custom")
        .replace("</h4>", "</h4_custom>")
        .replace("<h5", "<h5_custom")
        .replace("</h5>", "</h5_custom>")
        .replace("<h6", "<h6_custom")
        .replace("</h6>", "</h6_custom>")
        // process sub and sup tags (sub, sup)
        .replace("<sub", "<sub_custom")
        .replace("</sub>", "</sub_custom>")
        .replace("<sup", "<sup_custom")
        .replace("</sup>", "</sup_custom>")
        .let { s ->
          // process paragraph tags
          if (normalizeParagraph) {
            // Adjacent paragraphs merge first, before the bare tags go: '<p>a</p><p>b</p>' becomes
            // 'a<br>b'.
            s.replace("</p><p>", "<br>")
                .replace("<p>", "")
                .replace("</p>", "")
          } else {
            // Without normalization, paragraph tags are kept as they are.
            s
          }
        }
  }
}
