# Prints R.java's ids as Android's public.xml, so that aapt gives each resource the id that R.java holds.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/public static int/ {
  sub(/;/, "", $6)
  printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $4, $6
}
END { print "</resources>" }
