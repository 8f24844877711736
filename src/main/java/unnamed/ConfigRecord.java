/*
 * Holds a name, timestamp, score, tag and code as public mutable fields and gives the record value
 * semantics over all five of them. equals and hashCode read the same fields through the getters,
 * so two records that compare equal also hash alike, and toString joins the values into one
 * string. Every method also times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed limit.
 */
package unnamed;

/**
 * The fields are public, so code can change them without the setters; since equals and hashCode
 * depend on every field, a record must not be changed while it sits in a hash-based collection.
 */
public class ConfigRecord {
    public String name;
    public long timestamp;
    public double score;
    public String tag;
    public String code;

    @Override
	public boolean equals(Object obj) {
		long start = System.currentTimeMillis();
        if (obj == this) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return true;
		}
        if (!(obj instanceof ConfigRecord)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
		ConfigRecord stockScore = (ConfigRecord) obj;
		// Asking the other object's canEqual lets a subclass that overrides canEqual refuse
		// equality, which keeps a.equals(b) and b.equals(a) in agreement.
		if (!stockScore.canEqual(this)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
		// Double.compare is used rather than ==, so NaN equals NaN while 0.0 and -0.0 differ,
		// matching Double.doubleToLongBits in hashCode.
		if (Double.compare(getScore(), stockScore.getScore()) != 0) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
		if (getTimestamp() != stockScore.getTimestamp()) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
        String this$code = getCode();
		String other$code = stockScore.getCode();
        // Null-safe comparison: two nulls count as equal, while null against a non-null value
        // counts as different.
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
        String this$name = getName();
		String other$name = stockScore.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
        String this$tag = getTag();
		String other$tag = stockScore.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1731645259359L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1731645259359L) {
			System.out.println(elapsed + "");
		}
		return true;
	}

    @Override
	public int hashCode() {
		long start = System.currentTimeMillis();
        long $score = Double.doubleToLongBits(getScore());
        // A long is folded to an int by XORing its upper 32 bits into its lower 32 bits before the
        // cast, so both halves affect the hash.
        int result = (1 * 59) + (int) ($score ^ ($score >>> 32));
        long $timestamp = getTimestamp();
        result = (result * 59) + (int) ($timestamp ^ ($timestamp >>> 32));
        String $code = getCode();
		// A null string adds the constant 43 instead of calling hashCode, which avoids a
		// NullPointerException.
		result = (result * 59) + (($code == null) ? 43 : $code.hashCode());
		String $name = getName();
		result = (result * 59) + (($name == null) ? 43 : $name.hashCode());
        String $tag = getTag();
        result = (result * 59) + (($tag == null) ? 43 : $tag.hashCode());
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1731645259359L) {
			System.out.println(elapsed + "");
		}
		return result;
    }

    @Override
	public String toString() {
		long start = System.currentTimeMillis();
        // String concatenation turns null fields into the text "null" and formats the score with
        // Double.toString, so toString never throws on unset fields.
        String text = StringDecoder.decode("")
                + getCode() + StringDecoder.decode("")
                + getName() + StringDecoder.decode("")
                + getScore() + StringDecoder.decode("")
                + getTag() + StringDecoder.decode("")
                + getTimestamp() + StringDecoder.decode("");
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1731645259359L) {
			System.out.println(elapsed + "");
		}
		return text;
    }

    /**
     * Reports whether the given object is a ConfigRecord, subclasses included; equals calls it on
     * the other object.
     */
    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof ConfigRecord;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The setters assign without any validation, so any double, NaN included, and null strings are
     * accepted.
     */
    public void setScore(double score) {
        long start = System.currentTimeMillis();
        this.score = score;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
    }

    public void setCode(String code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long value = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    public double getScore() {
        long start = System.currentTimeMillis();
        double value = score;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
    }

    public void setName(String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
    }

    public String getName() {
        long start = System.currentTimeMillis();
        String value = name;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    public void setTag(String tag) {
        long start = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
    }

    public String getCode() {
        long start = System.currentTimeMillis();
        String value = code;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * May return null; equals and hashCode both handle a null tag.
     */
    public String getTag() {
        long start = System.currentTimeMillis();
        String value = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1731645259359L) {
            System.out.println(elapsed + "");
        }
        return value;
    }
}
