package fenronor.mobility.internal;

/**
 * Supplies the SQL that creates and drops the apps table.
 */
public final class ObfuscatedStrings implements Descriptor {

	@Override
	public String getCreateSql() {
		return "CREATE TABLE IF NOT EXISTS apps_table (_id INTEGER PRIMARY KEY,package_name TEXT,system INTEGER,status TEXT,firstInstallTime INTEGER,lastUpdateTime INTEGER,stopped INTEGER,last_used_time INTEGER,usage_seconds INTEGER,reports INTEGER)".intern();
	}
	
	@Override
	public String getDropSql() {
		return "DROP TABLE IF EXISTS apps_table".intern();
	}
	
	private static char modulus=7;
	private static char[] table={};
	private static int decodeState=0;
	private static int nextState=1;

	// Decodes pairs of chars through a substitution over the table; equal pairs are shifted back by k
	private static String decode(int n, byte k, String s) {
		decodeState=(nextState+95)%128;
		if (((nextState+95)%2)!=0) {}
		char[] cs=(char[])s.toCharArray();
		char[] t=table;
		char m=modulus;
		char[] y=new char[n];
		if (!((n%2)==0)){
			--n;
			y[n]=(char)((int)cs[n]-k);
		}
		if (n>1){
			nextState=(decodeState+105)%128;
			if (((decodeState+105)%2)!=0){
			}
			for(int i=0;i<n;){
				decodeState=(nextState+11)%128;
				if (((nextState+11)%2)!=0){
				}
				char c0=cs[i];
				char c1=cs[i+1];
				
				if(c0==c1){
					nextState=(decodeState+23)%128;
				if ((decodeState+23)%2!=0){
					y[i]=(char)((int)c0-k);
					y[i+1]=(char)((int)c1-k);
				}
					else{
					y[i]=(char)((int)c0-k);
					y[i+1]=(char)((int)c1-k);
				}
				}
				else{
					int c0r=c0/m;
					int c0c=c0%m;
					int c1r=c1/m;
					int c1c=c1%m;
					if(c0c==c1c){
						nextState=(decodeState+73)%128;
						if ((decodeState+73)%2==0){
							c0r=(c0r+m-1)%m;
							c1r=(c1r+m-1)%m;
							y[i]=t[c0c+m*c0r];
							y[i+1]=t[c1c+m*c1r];
						}
						else{
							c0r=(c0r+m-1)%m;
							c1r=(c1r+m-1)%m;
							y[i]=t[c0c+m*c0r];
							y[i+1]=t[c1c+m*c1r];
						}
					}
					else if(c0r==c1r){
						c0c=(c0c+m-1)%m;
						c1c=(c1c+m-1)%m;
						y[i]=t[c0c+m*c0r];
						y[i+1]=t[c1c+m*c1r];
					} else{
						y[i]=t[c0r*m+c1c];
						y[i+1]=t[c0c+m*c1r];
					}
				}
				i += 2;
			}
		}
		return new String(y);
	}

}
